package com.app.postermaker.utils;

import android.app.Application;
import android.content.res.AssetManager;

/**
 * The application class named in the manifest. It keeps the asset manager in a static field so
 * text elements can load their fonts without a context.
 */
public class AppClass extends Application {

    public static AssetManager assetManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // This stays null until onCreate, which runs before any activity is created.
        assetManager = getAssets();
    }
}
