package com.app.postermaker.lib.cidrawing.mode.transformation;

import android.graphics.PointF;
import android.graphics.RectF;

import com.app.postermaker.lib.cidrawing.mode.AutoDetectedElementOperationMode;

/**
 * Skews the element about its reference point by the drag, mapped into the element's own
 * coordinates: horizontal displacement per unit of height, vertical per unit of width.
 */
public class SkewMode extends AutoDetectedElementOperationMode {
    private PointF pivot;

    public SkewMode(boolean autoDetect) {
        super(autoDetect);
    }

    @Override
    protected void onBeginOperation(float x, float y) {
        pivot = new PointF(element.getReferencePoint().x, element.getReferencePoint().y);
    }

    @Override
    protected void onOperate(float fromX, float fromY, float toX, float toY) {
        float[] p = new float[4];
        // Both touch points go into the element's own coordinates, so the skew follows the
        // element's axes even after it has been rotated.
        element.getInvertedDisplayMatrix().mapPoints(p, new float[]{fromX, fromY, toX, toY});
        RectF box = element.getBoundingBox();
        // The drag is divided by the box size: a 50-unit horizontal move on a box 200 high gives a
        // horizontal factor of 0.25.
        element.skew((p[2] - p[0]) / box.height(), (p[3] - p[1]) / box.width(), pivot.x, pivot.y);
    }
}
