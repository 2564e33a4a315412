package com.app.postermaker.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.app.postermaker.R;
import com.app.postermaker.model.SampleSettings;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide values: the purchase flag, the network check, the output sample sizes, the drawables
 * of the background effects, textures and filters, and the fonts offered for text.
 */
public class Constants {

    /**
     * Preferences file name. Renaming it loses stored purchases.
     */
    private static final String PREFS_NAME = "postermaker";
    /**
     * The stored key. Renaming it reads as not purchased.
     */
    private static final String KEY_APP_PURCHASE = "isAppPurchase";

    /**
     * Keys of SAMPLE_SIZES; the board stores one of them as its thumb sample.
     */
    public enum SAMPLE_KEYS {
        /**
         * The enum name, via toString, is the SAMPLE_SIZES key and the stored value, so renaming a
         * constant changes both.
         */
        POSTER
    }

    /**
     * Output sizes in pixels, keyed by sample name.
     */
    public static final Map<String, SampleSettings> SAMPLE_SIZES = new HashMap<>();

    static {
        // The key is "POSTER", the enum constant's name.
        SAMPLE_SIZES.put(SAMPLE_KEYS.POSTER.toString(), new SampleSettings(1080, 1920));
    }

    /**
     * Background effect overlays. Index 0 means no effect.
     */
    public static final int[] EFFECTS = {R.drawable.effect_0, R.drawable.effect_1, R.drawable.effect_2};

    /**
     * Background texture tiles.
     */
    public static final int[] PATTERN = {R.drawable.pattern_1, R.drawable.pattern_2, R.drawable.pattern_3};

    /**
     * Thumbnails of the board's image filters; entry i stands for filter i + 1.
     */
    public static final int[] FILTERS = {R.drawable.filter_1, R.drawable.filter_2, R.drawable.filter_3, R.drawable.filter_4};

    /**
     * Font files in assets.
     */
    public static final String[] sloganFonts = {"AbeatbyKai.ttf", "DejaVuSans-Bold.ttf", "DejaVuSerif.ttf", "DejaVuSansMono.ttf"};

    /**
     * False until a purchase callback has called setAppPurchase with true.
     */
    public static boolean getisAppPurchase(Context context) {
        // Returns false when the key was never written.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_APP_PURCHASE, false);
    }

    public static void setAppPurchase(Context context, boolean isAppPurchase) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_APP_PURCHASE, isAppPurchase);
        // apply writes to disk in the background. A following getisAppPurchase already sees the
        // new value.
        editor.apply();
    }

    public static boolean isNetworkAvailabel(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no active network, which is treated as offline.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
