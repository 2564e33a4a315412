/*
 * Pairs a label resource id with an image held either as a Bitmap or as a Uri.
 */
package com.app.postermaker.utils;

import android.graphics.Bitmap;
import android.net.Uri;

public class SegmentBitmap {
    public int labelResId;
    public Bitmap bitmap;
    public Uri bitmapUri;

    /**
     * Each two-argument constructor sets one image source and leaves the other null.
     */
    public SegmentBitmap(int labelResId, Bitmap bitmap) {
        this.labelResId = labelResId;
        this.bitmap = bitmap;
        this.bitmapUri = null;
    }

    public SegmentBitmap(int labelResId, Uri bitmapUri) {
        this.labelResId = labelResId;
        this.bitmap = null;
        this.bitmapUri = bitmapUri;
    }

    public SegmentBitmap() {
    }
}
