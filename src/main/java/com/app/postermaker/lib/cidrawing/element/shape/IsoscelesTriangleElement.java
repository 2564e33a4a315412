package com.app.postermaker.lib.cidrawing.element.shape;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * A triangle with its apex at the top middle of its box.
 */
public class IsoscelesTriangleElement extends ShapeElement {

    @Override
    protected Path createShapePath() {
        RectF box = originalBoundingBox;
        Path path = new Path();
        // The apex is at the top centre, then bottom-right and bottom-left. close() draws the left
        // side.
        path.moveTo(box.centerX(), box.top);
        path.lineTo(box.right, box.bottom);
        path.lineTo(box.left, box.bottom);
        path.close();
        return path;
    }
}
