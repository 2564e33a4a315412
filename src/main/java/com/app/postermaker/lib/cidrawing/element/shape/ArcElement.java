package com.app.postermaker.lib.cidrawing.element.shape;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * The upper half of the ellipse in its box.
 */
public class ArcElement extends ShapeElement {

    @Override
    protected Path createShapePath() {
        RectF box = originalBoundingBox;
        Path path = new Path();
        // An angle of 180 is the left end, and a clockwise sweep of 180 passes over the top.
        path.addArc(box, 180, 180);
        return path;
    }
}
