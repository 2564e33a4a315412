/*
 * Draws a bitmap through dataMatrix, so the image's pixel grid is the element's own coordinate
 * space and setBitmap sizes originalBoundingBox to it. Each draw makes a temporary Paint from the
 * element's paint with filtering on and the opacity as alpha. When a colour string is set, the
 * draw also adds an SRC_IN colour filter. generateJson adds the encoded bitmap, opacity, colour
 * and aspect-ratio flag to the fields BoundsElement saves, and loadFromJson reads them back,
 * defaulting to full opacity. Clones share one Bitmap object rather than copying pixels.
 */
package com.app.postermaker.lib.cidrawing.element;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.util.Base64;

import com.app.postermaker.lib.cidrawing.persistence.PersistenceException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.Map;

/**
 * A bitmap, its own box being the bitmap's size. It is drawn with an opacity (0-255) and, when a
 * colour is set, recoloured to that colour. The bitmap is saved in the JSON as a base64 PNG, so a
 * design restores from its text alone.
 */
public class PhotoElement extends BoundsElement {
    private static final String KEY_BITMAP = "bitmap";
    private static final String KEY_BITMAP_OPACITY = "bitmapOpacity";
    private static final String KEY_BITMAP_COLOR = "bitmapColor";
    private static final String KEY_LOCK_ASPECT_RATIO = "lockAspectRatio";

    private Bitmap bitmap;
    /**
     * 255 means fully opaque; the value becomes the draw paint's alpha.
     */
    private int bitmapOpacity = 255;
    /**
     * Null means the bitmap is drawn in its own colours.
     */
    private String bitmapColor;
    private boolean lockAspectRatio;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A 400x300 bitmap gives the box (0,0)-(400,300), which calculateBoundingBox then maps
        // through the current dataMatrix. A null bitmap throws NullPointerException here.
        originalBoundingBox = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        calculateBoundingBox();
    }

    public int getBitmapOpacity() {
        return bitmapOpacity;
    }

    public void setBitmapOpacity(int bitmapOpacity) {
        this.bitmapOpacity = bitmapOpacity;
    }

    /**
     * A colour string as Color.parseColor reads it; every opaque pixel takes that colour.
     */
    public void setBitmapColor(String bitmapColor) {
        this.bitmapColor = bitmapColor;
    }

    /**
     * When set, resizing keeps the width to height ratio.
     */
    public boolean isLockAspectRatio() {
        return lockAspectRatio;
    }

    public void setLockAspectRatio(boolean lockAspectRatio) {
        this.lockAspectRatio = lockAspectRatio;
    }

    @Override
    public void drawElement(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        // A new Paint for each draw, so the opacity and colour filter never change the element's
        // stored paint, which is what gets saved.
        Paint bitmapPaint = new Paint(paint);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setAlpha(bitmapOpacity);
        if (bitmapColor != null) {
            // SRC_IN keeps each pixel's alpha and takes its colour from the filter. parseColor
            // throws IllegalArgumentException on a string it cannot read, and that would happen
            // during drawing.
            bitmapPaint.setColorFilter(new PorterDuffColorFilter(Color.parseColor(bitmapColor), PorterDuff.Mode.SRC_IN));
        }
        canvas.save();
        // Concatenating dataMatrix lets the bitmap be drawn at (0,0) in its own coordinates; save
        // and restore keep that transform from reaching later drawing.
        canvas.concat(dataMatrix);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        canvas.restore();
    }

    @Override
    public JSONObject generateJson() {
        JSONObject json = super.generateJson();
        try {
            // For a null bitmap encodeBitmap returns null, and JSONObject.put with a null value
            // removes the key, so no entry is written; a null colour is handled the same way.
            json.put(KEY_BITMAP, encodeBitmap(bitmap));
            json.put(KEY_BITMAP_OPACITY, bitmapOpacity);
            json.put(KEY_BITMAP_COLOR, bitmapColor);
            json.put(KEY_LOCK_ASPECT_RATIO, lockAspectRatio);
        } catch (JSONException e) {
            throw new PersistenceException(e);
        }
        return json;
    }

    @Override
    public void loadFromJson(JSONObject json, Map<String, byte[]> assets) {
        super.loadFromJson(json, assets);
        if (json != null) {
            // The box is not rebuilt from the bitmap here; it comes from the box entry that
            // BoundsElement read. Without a bitmap entry the bitmap stays null, and drawElement
            // then draws nothing.
            bitmap = decodeBitmap(json.optString(KEY_BITMAP, null));
            bitmapOpacity = json.optInt(KEY_BITMAP_OPACITY, 255);
            // isNull is true for a missing key as well as a JSON null, so either case leaves no
            // colour set.
            bitmapColor = json.isNull(KEY_BITMAP_COLOR) ? null : json.optString(KEY_BITMAP_COLOR);
            lockAspectRatio = json.optBoolean(KEY_LOCK_ASPECT_RATIO);
        }
    }

    @Override
    protected void cloneTo(BaseElement clonedElement) {
        super.cloneTo(clonedElement);
        if (clonedElement instanceof PhotoElement) {
            PhotoElement photo = (PhotoElement) clonedElement;
            // The same Bitmap object is shared, so any change to its pixels shows in both
            // elements.
            photo.bitmap = bitmap;
            photo.bitmapOpacity = bitmapOpacity;
            photo.bitmapColor = bitmapColor;
            photo.lockAspectRatio = lockAspectRatio;
        }
    }

    /**
     * The bitmap as a base64 PNG, or null for none.
     */
    public static String encodeBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality value.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // NO_WRAP produces one line with no line breaks, matching the flag decodeBitmap uses.
        return Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
    }

    public static Bitmap decodeBitmap(String base64) {
        if (base64 == null) {
            return null;
        }
        byte[] png = Base64.decode(base64, Base64.NO_WRAP);
        // Base64.decode throws IllegalArgumentException on malformed input; decodeByteArray
        // returns null if the bytes are not an image it can decode.
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }
}
