package com.app.postermaker.lib.cidrawing.element;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.app.postermaker.lib.cidrawing.core.CiPaint;
import com.app.postermaker.lib.cidrawing.persistence.PersistenceException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Supertype of every element on a board. dataMatrix maps the element's own coordinates to board
 * coordinates; every move, resize, rotation, skew and flip is concatenated onto it.
 */
public abstract class DrawElement {
    public static final int HANDLE_NONE = 0;
    public static final int HANDLE_CLOSE = 1;
    public static final int HANDLE_ROTATE = 2;
    public static final int HANDLE_RESIZE = 3;
    public static final int HANDLE_EDIT = 4;
    /**
     * Distance in board units from a corner within which a touch hits that corner's handle.
     */
    public static final float HANDLE_RADIUS = 30f;

    private static final String KEY_CLASS = "class";
    private static final String KEY_MATRIX = "matrix";
    private static final String KEY_PAINT_COLOR = "paintColor";
    private static final String KEY_PAINT_SECONDARY_COLOR = "paintSecondaryColor";
    private static final String KEY_PAINT_STYLE = "paintStyle";
    private static final String KEY_PAINT_STROKE_WIDTH = "paintStrokeWidth";

    protected Matrix dataMatrix = new Matrix();
    protected CiPaint paint = new CiPaint();
    protected boolean selected;
    protected PointF referencePoint;

    public abstract void drawElement(Canvas canvas);

    /**
     * The element's box in board coordinates.
     */
    public abstract RectF getBoundingBox();

    /**
     * The element's box in its own coordinates, before dataMatrix.
     */
    protected abstract RectF getOriginalBox();

    /**
     * Recomputes the board box after dataMatrix changed.
     */
    protected abstract void updateBoundingBox();

    public abstract Object clone();

    public CiPaint getPaint() {
        return paint;
    }

    public void setPaint(CiPaint paint) {
        this.paint = paint;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public float getLocX() {
        return getBoundingBox().left;
    }

    public float getLocY() {
        return getBoundingBox().top;
    }

    /**
     * The pivot of flips and skews: the box centre when it was last reset. It follows the element
     * when it is transformed.
     */
    public PointF getReferencePoint() {
        // Worked out lazily from the current board box, then kept and moved with every transform.
        if (referencePoint == null) {
            resetReferencePoint();
        }
        return referencePoint;
    }

    public void resetReferencePoint() {
        RectF box = getBoundingBox();
        referencePoint = new PointF(box.centerX(), box.centerY());
    }

    public Matrix getInvertedDisplayMatrix() {
        Matrix inverted = new Matrix();
        // When dataMatrix cannot be inverted, as after a scale by zero, invert leaves the result
        // as the identity.
        dataMatrix.invert(inverted);
        return inverted;
    }

    /**
     * Applies a board-space transform to the element.
     */
    public void applyMatrixForData(Matrix matrix) {
        // postConcat applies the new transform after the existing ones, in board coordinates, so
        // pivots are board points.
        dataMatrix.postConcat(matrix);
        // The reference point is a board point, so it takes the same transform.
        mapReferencePoint(matrix);
        updateBoundingBox();
    }

    protected void mapReferencePoint(Matrix matrix) {
        if (referencePoint != null) {
            float[] p = {referencePoint.x, referencePoint.y};
            matrix.mapPoints(p);
            referencePoint.set(p[0], p[1]);
        }
    }

    public void move(float dx, float dy) {
        Matrix m = new Matrix();
        m.setTranslate(dx, dy);
        applyMatrixForData(m);
    }

    /**
     * Moves the element so that its box's top-left corner is at (x, y).
     */
    public void moveTo(float x, float y) {
        // For example, a box at (30, 40) moved to (100, 100) moves by (70, 60).
        move(x - getLocX(), y - getLocY());
    }

    public void resize(float sx, float sy, float px, float py) {
        Matrix m = new Matrix();
        m.setScale(sx, sy, px, py);
        applyMatrixForData(m);
    }

    public void rotate(float degrees, float px, float py) {
        Matrix m = new Matrix();
        m.setRotate(degrees, px, py);
        applyMatrixForData(m);
    }

    public void skew(float sx, float sy, float px, float py) {
        Matrix m = new Matrix();
        m.setSkew(sx, sy, px, py);
        applyMatrixForData(m);
    }

    /**
     * The point is mapped into the element's own coordinates, so a rotated or skewed element is
     * hit only inside its drawn box. Half the stroke width counts as inside, so thin lines can be
     * hit.
     */
    public boolean hitTestForSelection(float x, float y) {
        float[] p = {x, y};
        getInvertedDisplayMatrix().mapPoints(p);
        RectF box = getOriginalBox();
        // The tolerance is measured in the element's own coordinates, so it scales with the
        // element: a stroke width of 10 adds 5 on each side.
        float t = paint.getStrokeWidth() / 2;
        return p[0] >= box.left - t && p[0] <= box.right + t && p[1] >= box.top - t && p[1] <= box.bottom + t;
    }

    /**
     * The corners of the element's box in board coordinates: top-left, top-right, bottom-right,
     * bottom-left, as x, y pairs. The handles sit on them.
     */
    public float[] getHandlePoints() {
        RectF box = getOriginalBox();
        float[] points = {box.left, box.top, box.right, box.top, box.right, box.bottom, box.left, box.bottom};
        dataMatrix.mapPoints(points);
        return points;
    }

    /**
     * Close is the top-left corner, rotate the top-right, resize the bottom-right and edit (text
     * only) the bottom-left.
     */
    public int hitTestHandle(float x, float y) {
        float[] points = getHandlePoints();
        int[] handles = {HANDLE_CLOSE, HANDLE_ROTATE, HANDLE_RESIZE, HANDLE_EDIT};
        // The first handle within reach wins, so on a box smaller than the radius the earlier
        // corner takes the touch.
        for (int i = 0; i < handles.length; i++) {
            // On elements other than text the bottom-left corner is no handle, and a touch there
            // falls through to HANDLE_NONE.
            if (handles[i] == HANDLE_EDIT && !(this instanceof TextElement)) {
                continue;
            }
            if (Math.hypot(x - points[i * 2], y - points[i * 2 + 1]) <= HANDLE_RADIUS) {
                return handles[i];
            }
        }
        return HANDLE_NONE;
    }

    /**
     * The element's state; "class" names the element's class for loading.
     */
    public JSONObject generateJson() {
        JSONObject json = new JSONObject();
        try {
            // The full class name, so moving or renaming an element class stops saved designs from
            // loading.
            json.put(KEY_CLASS, getClass().getName());
            float[] values = new float[9];
            // Nine values in Matrix's own order; loadFromJson reads them back with setValues.
            dataMatrix.getValues(values);
            JSONArray matrix = new JSONArray();
            for (float v : values) {
                matrix.put(v);
            }
            json.put(KEY_MATRIX, matrix);
            json.put(KEY_PAINT_COLOR, paint.getColor());
            json.put(KEY_PAINT_SECONDARY_COLOR, paint.getSecondaryColor());
            json.put(KEY_PAINT_STYLE, paint.getStyle().name());
            json.put(KEY_PAINT_STROKE_WIDTH, paint.getStrokeWidth());
        } catch (JSONException e) {
            throw new PersistenceException(e);
        }
        return json;
    }

    public void loadFromJson(JSONObject json, Map<String, byte[]> assets) {
        if (json == null) {
            return;
        }
        JSONArray matrix = json.optJSONArray(KEY_MATRIX);
        if (matrix != null) {
            float[] values = new float[9];
            for (int i = 0; i < 9; i++) {
                // A missing entry reads as NaN.
                values[i] = (float) matrix.optDouble(i);
            }
            dataMatrix.setValues(values);
        }
        // A missing key keeps the paint's current value.
        paint.setColor(json.optInt(KEY_PAINT_COLOR, paint.getColor()));
        paint.setSecondaryColor(json.optInt(KEY_PAINT_SECONDARY_COLOR, paint.getSecondaryColor()));
        // A style name that is not a Paint.Style throws IllegalArgumentException.
        paint.setStyle(Paint.Style.valueOf(json.optString(KEY_PAINT_STYLE, paint.getStyle().name())));
        paint.setStrokeWidth((float) json.optDouble(KEY_PAINT_STROKE_WIDTH, paint.getStrokeWidth()));
    }

    /**
     * Called once loadFromJson has run.
     */
    public void afterLoaded() {
    }

    /**
     * Makes the element named by the JSON's "class" (a public no-argument constructor), loads it
     * from the JSON, then calls afterLoaded.
     */
    public static DrawElement createFromJson(JSONObject json, Map<String, byte[]> assets) throws JSONException {
        DrawElement element;
        try {
            // A JSON without "class" throws JSONException; a class that is not a DrawElement
            // throws ClassCastException.
            element = (DrawElement) Class.forName(json.getString(KEY_CLASS)).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new PersistenceException(e);
        }
        element.loadFromJson(json, assets);
        // afterLoaded runs only after every field is loaded, children included.
        element.afterLoaded();
        return element;
    }
}
