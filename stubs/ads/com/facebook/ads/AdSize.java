/*
 * Stand-in for the Facebook Audience Network ad SDK (ad services are not rebuilt here): only the
 * members this app calls, with no network.
 */
package com.facebook.ads;

public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
