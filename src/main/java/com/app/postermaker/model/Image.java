package com.app.postermaker.model;

import android.net.Uri;

/**
 * One image record read from the MediaStore: its content Uri, display name and size in bytes.
 */
public class Image {

    private Uri uri;
    private String name;
    /**
     * The size in bytes is held in an int, so it is at most Integer.MAX_VALUE.
     */
    private int size;

    public Image(Uri uri, String name, int size) {
        this.uri = uri;
        this.name = name;
        this.size = size;
    }
}
