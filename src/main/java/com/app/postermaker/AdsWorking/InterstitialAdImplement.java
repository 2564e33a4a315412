/*
 * Loads full-screen interstitial ads from two networks into ad objects supplied by the caller, and
 * reloads each one as soon as it is closed so a fresh ad is ready for the next show. The Google
 * path sets the unit id from a string resource, starts a load, then attaches its listener. The
 * Facebook path builds its listener first and passes it inside the load config. On each close, an
 * AdMessageEvent "onAdClosed" is posted on the default EventBus before the next load starts, so
 * subscribers can carry on with the screen that was waiting for the ad.
 */
package com.app.postermaker.AdsWorking;

import android.content.Context;

import com.app.postermaker.R;
import com.app.postermaker.eventes.AdMessageEvent;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.greenrobot.eventbus.EventBus;

public class InterstitialAdImplement {

    Context context;
    InterstitialAd googleInterstitialAd;
    com.facebook.ads.InterstitialAd fbInterstitialAd;
    /**
     * Held in a field so the dismissal callback can pass the same listener into the next load
     * config.
     */
    InterstitialAdListener interstitialAdListener;


    public InterstitialAdImplement(Context context, InterstitialAd googleInterstitialAd, com.facebook.ads.InterstitialAd fbInterstitialAd) {
        this.context = context;
        this.googleInterstitialAd = googleInterstitialAd;
        this.fbInterstitialAd = fbInterstitialAd;
    }

    /*Google ad implement method*/
    public void GoogleInterstitialAd() {
        // The unit id has to be set before the first loadAd, and the Google interstitial accepts
        // it only once, so this method suits a single call per ad object.
        googleInterstitialAd.setAdUnitId(context.getString(R.string.googleInterstitial));
        googleInterstitialAd.loadAd(new AdRequest.Builder().build());
        googleInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {
                // Subscribers are told first, so their work is not held up by the new request.
                EventBus.getDefault().post(new AdMessageEvent("onAdClosed"));
                // A loaded interstitial is used up once shown, so a new request keeps one ready
                // for the next show.
                googleInterstitialAd.loadAd(new AdRequest.Builder().build());

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClicked() {

            }
        });

    }

    /*Facebook ad implement method*/
    public void FacebookInterstitialAd() {
        // Create the interstitial listener
        interstitialAdListener = new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // The same event text as the Google path, so one subscriber handles both networks.
                EventBus.getDefault().post(new AdMessageEvent("onAdClosed"));

                // The field is already assigned by the time a dismissal fires, so each reload
                // carries this listener again and the reload chain keeps going.
                com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig loadAdConfig = fbInterstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build();
                fbInterstitialAd.loadAd(loadAdConfig);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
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

        com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig loadAdConfig = fbInterstitialAd.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build();
        fbInterstitialAd.loadAd(loadAdConfig);

    }

}
