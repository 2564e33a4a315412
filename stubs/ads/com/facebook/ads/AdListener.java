/*
 * Stand-in for the Facebook Audience Network ad SDK (ad services are not rebuilt here): only the
 * members this app calls, with no network.
 */
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
