/*
 * Traces a clockwise rectangle over the stored box, rebuilt from the box on every draw.
 */
package com.app.postermaker.lib.cidrawing.element.shape;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * A rectangle filling its box.
 */
public class RectElement extends ShapeElement {

    @Override
    protected Path createShapePath() {
        RectF box = originalBoundingBox;
        Path path = new Path();
        path.addRect(box, Path.Direction.CW);
        return path;
    }
}
