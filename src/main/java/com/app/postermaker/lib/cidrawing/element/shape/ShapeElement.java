package com.app.postermaker.lib.cidrawing.element.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.app.postermaker.lib.cidrawing.core.Vector2;
import com.app.postermaker.lib.cidrawing.element.BoundsElement;
import com.app.postermaker.lib.cidrawing.element.behavior.SupportVector;

/**
 * A shape drawn inside its box with the element paint. FILL fills with the paint colour; the
 * outline of STROKE and FILL_AND_STROKE (which also fills) takes its secondary colour.
 */
public abstract class ShapeElement extends BoundsElement implements SupportVector {

    /**
     * The shape's outline in its own coordinates, inside originalBoundingBox.
     */
    protected abstract Path createShapePath();

    /**
     * The box a drag gives the shape.
     */
    protected RectF getShapeRect(Vector2 vector) {
        return vector.getRect();
    }

    @Override
    public void setupElementByVector(Vector2 vector) {
        // The transform is reset first, so a shape set up again on each move carries no leftover
        // transform. Its box is then in board coordinates.
        dataMatrix.reset();
        originalBoundingBox = getShapeRect(vector);
        calculateBoundingBox();
    }

    @Override
    public void drawElement(Canvas canvas) {
        // There is nothing to draw before the first setup or load.
        if (originalBoundingBox == null) {
            return;
        }
        Path path = createShapePath();
        canvas.save();
        canvas.concat(dataMatrix);
        // Only FILL skips the outline.
        if (paint.getStyle() == Paint.Style.FILL) {
            canvas.drawPath(path, paint);
        } else {
            if (paint.getStyle() == Paint.Style.FILL_AND_STROKE) {
                // Copies are used, so the element's paint keeps its own style and colour.
                Paint fill = new Paint(paint);
                fill.setStyle(Paint.Style.FILL);
                canvas.drawPath(path, fill);
            }
            Paint stroke = new Paint(paint);
            stroke.setStyle(Paint.Style.STROKE);
            stroke.setColor(paint.getSecondaryColor());
            // setColor also takes the secondary colour's alpha. This puts back the paint's alpha.
            stroke.setAlpha(paint.getAlpha());
            canvas.drawPath(path, stroke);
        }
        canvas.restore();
    }

    /**
     * A square box from the drag's start point towards its end, with the shorter side.
     */
    protected static RectF squareRect(Vector2 vector) {
        // From (10, 10) to (0, 40): side = min(10, 30) = 10. Since x2 < x1, left = 0, and top =
        // 10. That gives (0, 10, 10, 20).
        float side = Math.min(Math.abs(vector.getX2() - vector.getX1()), Math.abs(vector.getY2() - vector.getY1()));
        float left = vector.getX2() < vector.getX1() ? vector.getX1() - side : vector.getX1();
        float top = vector.getY2() < vector.getY1() ? vector.getY1() - side : vector.getY1();
        return new RectF(left, top, left + side, top + side);
    }
}
