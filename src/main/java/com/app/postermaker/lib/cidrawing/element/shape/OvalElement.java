/*
 * Traces a clockwise ellipse inscribed in the stored box, rebuilt from the box on every draw.
 */
package com.app.postermaker.lib.cidrawing.element.shape;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * An ellipse filling its box.
 */
public class OvalElement extends ShapeElement {

    @Override
    protected Path createShapePath() {
        RectF box = originalBoundingBox;
        Path path = new Path();
        path.addOval(box, Path.Direction.CW);
        return path;
    }
}
