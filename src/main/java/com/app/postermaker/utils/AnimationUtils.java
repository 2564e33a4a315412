package com.app.postermaker.utils;

import android.view.View;
import android.view.animation.TranslateAnimation;

/**
 * Slides a panel in from below or out to below.
 */
public class AnimationUtils {

    /**
     * In milliseconds, for both directions.
     */
    private static final long DURATION = 300;

    /**
     * Shows the view and slides it up from its own height below.
     */
    public static void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        // A view that has never been laid out has height 0; it then appears without sliding.
        TranslateAnimation animation = new TranslateAnimation(0, 0, view.getHeight(), 0);
        animation.setDuration(DURATION);
        view.startAnimation(animation);
    }

    /**
     * Slides the view down by its height and hides it; the parent keeps drawing it while the
     * animation runs.
     */
    public static void slideDown(View view) {
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, view.getHeight());
        animation.setDuration(DURATION);
        view.startAnimation(animation);
        view.setVisibility(View.GONE);
    }
}
