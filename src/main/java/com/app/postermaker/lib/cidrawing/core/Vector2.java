package com.app.postermaker.lib.cidrawing.core;

import android.graphics.RectF;

/**
 * A drag from (x1, y1) to (x2, y2).
 */
public class Vector2 {
    private float x1;
    private float y1;
    private float x2;
    private float y2;

    public Vector2(float x1, float y1, float x2, float y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    public float getX1() {
        return x1;
    }

    public float getY1() {
        return y1;
    }

    public float getX2() {
        return x2;
    }

    public float getY2() {
        return y2;
    }

    /**
     * The rectangle the two points span, left/top being the smaller coordinates.
     */
    public RectF getRect() {
        // Ordered so a drag up or left still spans a positive rectangle: (10, 20) to (4, 5) gives
        // left 4, top 5, right 10, bottom 20.
        return new RectF(Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2));
    }
}
