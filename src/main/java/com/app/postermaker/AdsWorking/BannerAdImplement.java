package com.app.postermaker.AdsWorking;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.app.postermaker.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

/**
 * Wraps one AdMob banner view and one Facebook banner placed into a container; the caller picks
 * which network to load by calling the matching method.
 */
public class BannerAdImplement {

    Context context;
    RelativeLayout facebookLayoutContainer;
    com.google.android.gms.ads.AdView googleAd;
    AdView facebookAd;
    AdListener adListener;

    public BannerAdImplement(Context context, RelativeLayout facebookLayoutContainer, com.google.android.gms.ads.AdView googleAd) {
        this.context = context;
        this.facebookLayoutContainer = facebookLayoutContainer;
        this.googleAd = googleAd;
    }

    /*Google ad implement method*/
    public void GoogleBanner() {

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Start loading the ad in the background.
        googleAd.loadAd(adRequest);
        // The listener is attached after loadAd, so the ad view keeps whatever visibility the
        // layout gave it until onAdLoaded runs; a failed load leaves it as it was.
        googleAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            /*********************************
             * This method is called when an ad failed to load.
             *
             * @param errorCode The error code for the fail
             ***********************************/
            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            /*********************************
             * This method is called when an ad loads.
             ***********************************/
            @Override
            public void onAdLoaded() {
                // The banner is shown only once an ad has arrived, which keeps an empty slot off
                // the screen.
                googleAd.setVisibility(View.VISIBLE);
            }

            /*********************************
             * This method is called when an ad is clicked.
             ***********************************/
            @Override
            public void onAdClicked() {

            }

            /*********************************
             * This method is called when the user is about to return
             * to the app after tapping on an ad.
             ***********************************/
            @Override
            public void onAdClosed() {
            }

            /*********************************
             * This method is called on the event when an ad opens an
             * overlay that covers the screen.
             ***********************************/
            @Override
            public void onAdOpened() {
            }

            /*********************************
             * This method is called when an ad leaves the app.
             * Example cases include user taping on an ad to open the browser or tapping on the HOME button.
             ***********************************/
            @Override
            public void onAdLeftApplication() {
            }
        });

    }

    /*Facebook ad implement method*/

    public void FacebookBanner() {
        // A new Facebook AdView is built on every call, so calling FacebookBanner twice adds a
        // second banner to the container.
        facebookAd = new AdView(context, context.getString(R.string.fbBanner), AdSize.BANNER_HEIGHT_50);
        // Create the Banner Ad listener
        adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The container, not the ad view, is made visible, so it should start hidden in
                // the layout for this to matter.
                facebookLayoutContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };
        // Request an ad
        facebookAd.loadAd(
                facebookAd.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());

        // The view is added right after the load request; it stays invisible through the container
        // until onAdLoaded fires.
        facebookLayoutContainer.addView(facebookAd);
    }
}
