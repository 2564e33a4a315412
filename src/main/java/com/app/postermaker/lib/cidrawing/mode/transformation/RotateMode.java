/*
 * The pivot is copied once when the drag begins, so every later step turns about the same point
 * whatever the element reports afterwards. Each onOperate call turns the element only by the
 * increment between the previous and the current touch.
 */
package com.app.postermaker.lib.cidrawing.mode.transformation;

import android.graphics.PointF;

import com.app.postermaker.lib.cidrawing.mode.AutoDetectedElementOperationMode;

/**
 * Rotates the element about its reference point by the angle the finger sweeps around it.
 */
public class RotateMode extends AutoDetectedElementOperationMode {
    private PointF pivot;

    public RotateMode(boolean autoDetect) {
        super(autoDetect);
    }

    @Override
    protected void onBeginOperation(float x, float y) {
        pivot = new PointF(element.getReferencePoint().x, element.getReferencePoint().y);
    }

    @Override
    protected void onOperate(float fromX, float fromY, float toX, float toY) {
        double from = Math.atan2(fromY - pivot.y, fromX - pivot.x);
        // Worked example: with the pivot at (0,0), from (10,0) has angle 0 and to (0,10) has angle
        // π/2, so the element turns 90 degrees. A step across the negative x-axis, from 179° to
        // -179°, gives -358°, which is the same turn as +2°.
        double to = Math.atan2(toY - pivot.y, toX - pivot.x);
        element.rotate((float) Math.toDegrees(to - from), pivot.x, pivot.y);
    }
}
