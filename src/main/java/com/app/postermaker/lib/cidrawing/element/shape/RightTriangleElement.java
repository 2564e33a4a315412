/*
 * Draws a right triangle in the stored box, with a flag choosing which bottom corner holds the
 * right angle. The flag is written to JSON, read back on load and copied into clones, so the
 * chosen side survives saving and duplication.
 */
package com.app.postermaker.lib.cidrawing.element.shape;

import android.graphics.Path;
import android.graphics.RectF;

import com.app.postermaker.lib.cidrawing.element.BaseElement;
import com.app.postermaker.lib.cidrawing.persistence.PersistenceException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * A right triangle filling the bottom half of its box's diagonal: the right angle is at the
 * bottom-left corner when leftRightAngle is set, otherwise at the bottom-right.
 */
public class RightTriangleElement extends ShapeElement {
    private static final String KEY_LEFT_RIGHT_ANGLE = "leftRightAngle";

    private boolean leftRightAngle;

    /**
     * The path is rebuilt from this flag on each draw, so a change shows on the next redraw.
     */
    public void setLeftRightAngle(boolean leftRightAngle) {
        this.leftRightAngle = leftRightAngle;
    }

    @Override
    protected Path createShapePath() {
        RectF box = originalBoundingBox;
        Path path = new Path();
        // The vertical leg runs along the side named by the flag. For the box (0,0,10,20) with the
        // flag set, the points are (0,0), (0,20) and (10,20); without it, they are (10,0), (10,20)
        // and (0,20).
        float cornerX = leftRightAngle ? box.left : box.right;
        path.moveTo(cornerX, box.top);
        path.lineTo(cornerX, box.bottom);
        path.lineTo(leftRightAngle ? box.right : box.left, box.bottom);
        path.close();
        return path;
    }

    @Override
    public JSONObject generateJson() {
        JSONObject json = super.generateJson();
        try {
            json.put(KEY_LEFT_RIGHT_ANGLE, leftRightAngle);
        } catch (JSONException e) {
            throw new PersistenceException(e);
        }
        return json;
    }

    @Override
    public void loadFromJson(JSONObject json, Map<String, byte[]> assets) {
        super.loadFromJson(json, assets);
        if (json != null) {
            // A missing key reads as false, which puts the right angle at the bottom-right.
            leftRightAngle = json.optBoolean(KEY_LEFT_RIGHT_ANGLE);
        }
    }

    @Override
    protected void cloneTo(BaseElement clonedElement) {
        super.cloneTo(clonedElement);
        // The instanceof check lets cloning into another element type pass without copying the
        // flag.
        if (clonedElement instanceof RightTriangleElement) {
            ((RightTriangleElement) clonedElement).leftRightAngle = leftRightAngle;
        }
    }
}
