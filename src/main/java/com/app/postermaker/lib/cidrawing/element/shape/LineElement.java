/*
 * Draws a straight line across the stored box along one of its two diagonals, keeping which
 * diagonal as a flag that is saved to JSON, read back and copied to clones.
 */
package com.app.postermaker.lib.cidrawing.element.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.app.postermaker.lib.cidrawing.core.Vector2;
import com.app.postermaker.lib.cidrawing.element.BaseElement;
import com.app.postermaker.lib.cidrawing.persistence.PersistenceException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * A line across its box, always stroked with the paint colour. It runs from top-left to
 * bottom-right, or from bottom-left to top-right when it was dragged that way (rising).
 */
public class LineElement extends ShapeElement {
    private static final String KEY_RISING = "rising";

    private boolean rising;

    @Override
    public void setupElementByVector(Vector2 vector) {
        // The product of the x and y deltas is negative only when the drag goes up-right or
        // down-left. For example, (10,50) to (60,20) gives 50 * -30 < 0, so the line is rising.
        rising = (vector.getX2() - vector.getX1()) * (vector.getY2() - vector.getY1()) < 0;
        super.setupElementByVector(vector);
    }

    @Override
    protected Path createShapePath() {
        RectF box = originalBoundingBox;
        Path path = new Path();
        path.moveTo(box.left, rising ? box.bottom : box.top);
        path.lineTo(box.right, rising ? box.top : box.bottom);
        return path;
    }

    @Override
    public void drawElement(Canvas canvas) {
        // Nothing is drawn until setupElementByVector or loading has given the element a box.
        if (originalBoundingBox == null) {
            return;
        }
        // A copy is used so the element's own paint style is untouched, and it keeps the paint
        // colour rather than the secondary colour that ShapeElement uses.
        Paint stroke = new Paint(paint);
        stroke.setStyle(Paint.Style.STROKE);
        canvas.save();
        canvas.concat(dataMatrix);
        canvas.drawPath(createShapePath(), stroke);
        canvas.restore();
    }

    @Override
    public JSONObject generateJson() {
        JSONObject json = super.generateJson();
        try {
            json.put(KEY_RISING, rising);
        } catch (JSONException e) {
            throw new PersistenceException(e);
        }
        return json;
    }

    @Override
    public void loadFromJson(JSONObject json, Map<String, byte[]> assets) {
        super.loadFromJson(json, assets);
        if (json != null) {
            // A document without the key reads as false, which gives the top-left to bottom-right
            // line.
            rising = json.optBoolean(KEY_RISING);
        }
    }

    @Override
    protected void cloneTo(BaseElement clonedElement) {
        super.cloneTo(clonedElement);
        // The check keeps cloning from failing if the target is some other element type.
        if (clonedElement instanceof LineElement) {
            ((LineElement) clonedElement).rising = rising;
        }
    }
}
