package com.app.postermaker.lib.android.logging;

import android.util.Log;

/**
 * Debug logging for the drawing code.
 */
public class CircleLog {

    public static void d(String tag, String message) {
        // Logs at debug level with no check of debug mode.
        Log.d(tag, message);
    }
}
