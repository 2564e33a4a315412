/*
 * Stand-in for the Google Mobile Ads SDK (ad services are not rebuilt here): only the members
 * this app calls, with no network.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
