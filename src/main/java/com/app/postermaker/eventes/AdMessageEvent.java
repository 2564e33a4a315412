package com.app.postermaker.eventes;

/**
 * Carries what an ad did, such as "onAdClosed" when an interstitial closes.
 */
public class AdMessageEvent {


    String action;

    /**
     * Any string is kept as given, null included.
     */
    public AdMessageEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }




}
