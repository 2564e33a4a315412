/*
 * Draws a circle whose box is first squared through squareRect, so the stored box always has equal
 * sides.
 */
package com.app.postermaker.lib.cidrawing.element.shape;

import android.graphics.Path;
import android.graphics.RectF;

import com.app.postermaker.lib.cidrawing.core.Vector2;

/**
 * A circle in a square box.
 */
public class CircleElement extends ShapeElement {

    @Override
    protected RectF getShapeRect(Vector2 vector) {
        return squareRect(vector);
    }

    @Override
    protected Path createShapePath() {
        RectF box = originalBoundingBox;
        Path path = new Path();
        // In a square box both sides match, so a box from (0,0) to (40,40) gives radius 20 about
        // (20,20).
        path.addCircle(box.centerX(), box.centerY(), Math.min(box.width(), box.height()) / 2, Path.Direction.CW);
        return path;
    }
}
