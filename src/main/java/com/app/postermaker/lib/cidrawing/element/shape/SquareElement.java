/*
 * Builds a square by squaring the drag box through squareRect and filling that box with a
 * rectangle path.
 */
package com.app.postermaker.lib.cidrawing.element.shape;

import android.graphics.Path;
import android.graphics.RectF;

import com.app.postermaker.lib.cidrawing.core.Vector2;

/**
 * A square: the drag gives a square box.
 */
public class SquareElement extends ShapeElement {

    @Override
    protected RectF getShapeRect(Vector2 vector) {
        return squareRect(vector);
    }

    @Override
    protected Path createShapePath() {
        Path path = new Path();
        // The box is already square, set by getShapeRect through setupElementByVector.
        path.addRect(originalBoundingBox, Path.Direction.CW);
        return path;
    }
}
