/*
 * Keeps a rectangle in the element's own coordinates and derives from it the board-space outline
 * and box. Once originalBoundingBox is set, mapBoundingPath builds boundingPath by transforming
 * that rectangle with the whole dataMatrix. After that, applyMatrixForData transforms only the
 * path by each new matrix and recomputes boundingBox from it. The rectangle is saved to JSON as
 * left, top, right, bottom, and loading or cloning rebuilds the path from it.
 */
package com.app.postermaker.lib.cidrawing.element;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.app.postermaker.lib.cidrawing.persistence.PersistenceException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * An element with a rectangular box in its own coordinates (originalBoundingBox). boundingPath is
 * that box mapped to the board, and boundingBox the board box around it.
 */
public abstract class BoundsElement extends BaseElement {
    private static final String KEY_BOX = "box";

    /**
     * Null until a subclass or loadFromJson sets it; while null, no path is built and boundingBox
     * keeps its last value, all zeros at first.
     */
    protected RectF originalBoundingBox;
    protected Path boundingPath;
    protected RectF boundingBox = new RectF();

    @Override
    public RectF getBoundingBox() {
        return boundingBox;
    }

    @Override
    protected RectF getOriginalBox() {
        // Falls back to a fresh zero-size rectangle so hit tests and handle points still work
        // before a box exists.
        return originalBoundingBox != null ? originalBoundingBox : new RectF();
    }

    /**
     * Measures originalBoundingBox; here it only maps the box that is already set.
     */
    protected void calculateBoundingBox() {
        mapBoundingPath();
    }

    private void mapBoundingPath() {
        if (originalBoundingBox != null) {
            // A new path each time, so the full dataMatrix is applied once to the untransformed
            // rectangle instead of stacking on an earlier mapping.
            boundingPath = new Path();
            boundingPath.addRect(originalBoundingBox, Path.Direction.CW);
            boundingPath.transform(dataMatrix);
            updateBoundingBox();
        }
    }

    @Override
    protected void updateBoundingBox() {
        if (boundingPath != null) {
            // With exact set to true, the bounds of a rotated rectangle are the axis-aligned box
            // around it; a 10x10 square rotated 45 degrees gives about 14.1 x 14.1.
            boundingPath.computeBounds(boundingBox, true);
        }
    }

    @Override
    public void applyMatrixForData(Matrix matrix) {
        // The path must move before super runs, because super calls updateBoundingBox, which reads
        // the path; in the other order boundingBox would lag one transform behind.
        if (boundingPath != null) {
            boundingPath.transform(matrix);
        }
        super.applyMatrixForData(matrix);
    }

    @Override
    public JSONObject generateJson() {
        JSONObject json = super.generateJson();
        if (originalBoundingBox != null) {
            try {
                json.put(KEY_BOX, new JSONArray().put(originalBoundingBox.left).put(originalBoundingBox.top)
                        .put(originalBoundingBox.right).put(originalBoundingBox.bottom));
            } catch (JSONException e) {
                throw new PersistenceException(e);
            }
        }
        return json;
    }

    @Override
    public void loadFromJson(JSONObject json, Map<String, byte[]> assets) {
        super.loadFromJson(json, assets);
        JSONArray box = json != null ? json.optJSONArray(KEY_BOX) : null;
        if (box != null) {
            // super.loadFromJson has already restored the matrix, so mapBoundingPath maps the
            // loaded box with the loaded transform.
            originalBoundingBox = new RectF((float) box.optDouble(0), (float) box.optDouble(1),
                    (float) box.optDouble(2), (float) box.optDouble(3));
            mapBoundingPath();
        }
    }

    @Override
    protected void cloneTo(BaseElement clonedElement) {
        super.cloneTo(clonedElement);
        // The clone gets its own RectF, and since super.cloneTo already copied dataMatrix, its
        // path lands where this element's path is.
        if (clonedElement instanceof BoundsElement && originalBoundingBox != null) {
            ((BoundsElement) clonedElement).originalBoundingBox = new RectF(originalBoundingBox);
            ((BoundsElement) clonedElement).mapBoundingPath();
        }
    }
}
