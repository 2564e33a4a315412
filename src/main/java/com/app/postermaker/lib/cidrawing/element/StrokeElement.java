/*
 * Builds a path from a list of points and keeps originalBoundingBox equal to that path's bounds,
 * rebuilding both on every added point, load and clone. Each smooth segment uses the previous
 * point as the control point and the midpoint between the two points as the end point, and a
 * closing straight segment reaches the last point. Drawing always uses a STROKE paint derived from
 * the element's paint. Points are saved in the element's own coordinates as a flat x, y array;
 * dataMatrix carries any later transform.
 */
package com.app.postermaker.lib.cidrawing.element;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.app.postermaker.lib.cidrawing.persistence.PersistenceException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A free stroke through the points of a drag, drawn as a line of the paint's width with round ends.
 * A smooth stroke curves through the midpoints between the points; an eraser stroke clears the
 * pixels under it and cannot be selected.
 */
public class StrokeElement extends BoundsElement {
    private static final String KEY_POINTS = "points";
    private static final String KEY_SMOOTH = "smooth";
    private static final String KEY_ERASER = "eraser";

    /**
     * Own coordinates; transforms change only dataMatrix, never these points.
     */
    private final List<PointF> points = new ArrayList<>();
    private boolean smooth;
    private boolean eraser;
    /**
     * Rebuilt as a whole by calculateBoundingBox and drawn through dataMatrix.
     */
    private Path path = new Path();

    /**
     * The path changes shape only at the next calculateBoundingBox, such as the next addPoint.
     */
    public void setSmooth(boolean smooth) {
        this.smooth = smooth;
    }

    public void setEraser(boolean eraser) {
        this.eraser = eraser;
    }

    /**
     * Adds a point in the element's own coordinates, which are the board's until it is transformed.
     */
    public void addPoint(float x, float y) {
        points.add(new PointF(x, y));
        // The whole path is rebuilt each time, so adding a point costs time in proportion to the
        // stroke's length.
        calculateBoundingBox();
    }

    @Override
    protected void calculateBoundingBox() {
        path = new Path();
        for (int i = 0; i < points.size(); i++) {
            PointF point = points.get(i);
            if (i == 0) {
                path.moveTo(point.x, point.y);
            } else if (smooth) {
                PointF previous = points.get(i - 1);
                // Points (0,0), (10,0), (10,10): the second adds a curve controlled by (0,0)
                // ending at (5,0), and the third a curve controlled by (10,0) ending at (10,5).
                path.quadTo(previous.x, previous.y, (previous.x + point.x) / 2, (previous.y + point.y) / 2);
            } else {
                path.lineTo(point.x, point.y);
            }
        }
        // Without this line a smooth path would end at the last midpoint, half a segment short; in
        // the example above it adds the line from (10,5) to (10,10).
        if (smooth && points.size() > 1) {
            PointF last = points.get(points.size() - 1);
            path.lineTo(last.x, last.y);
        }
        originalBoundingBox = new RectF();
        // The bounds ignore stroke width, which hitTestForSelection adds back as a margin; a
        // single point gives a zero-size box at that point.
        path.computeBounds(originalBoundingBox, true);
        // super then maps this box through dataMatrix into boundingPath and boundingBox.
        super.calculateBoundingBox();
    }

    @Override
    public boolean hitTestForSelection(float x, float y) {
        // An eraser stroke never reports a hit, so it cannot be picked by a tap.
        return !eraser && super.hitTestForSelection(x, y);
    }

    @Override
    public void drawElement(Canvas canvas) {
        Paint strokePaint = new Paint(paint);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        if (eraser) {
            // CLEAR makes the covered pixels transparent in whatever the canvas already holds, so
            // the result depends on what was drawn before it.
            strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        canvas.save();
        canvas.concat(dataMatrix);
        canvas.drawPath(path, strokePaint);
        canvas.restore();
    }

    @Override
    public JSONObject generateJson() {
        JSONObject json = super.generateJson();
        try {
            JSONArray array = new JSONArray();
            for (PointF point : points) {
                // Flattened as x0, y0, x1, y1 and so on; loadFromJson reads them back in pairs.
                array.put(point.x).put(point.y);
            }
            json.put(KEY_POINTS, array);
            json.put(KEY_SMOOTH, smooth);
            json.put(KEY_ERASER, eraser);
        } catch (JSONException e) {
            throw new PersistenceException(e);
        }
        return json;
    }

    @Override
    public void loadFromJson(JSONObject json, Map<String, byte[]> assets) {
        super.loadFromJson(json, assets);
        if (json != null) {
            // The flags are read before the points, so calculateBoundingBox builds the path in the
            // saved mode.
            smooth = json.optBoolean(KEY_SMOOTH);
            eraser = json.optBoolean(KEY_ERASER);
            JSONArray array = json.optJSONArray(KEY_POINTS);
            points.clear();
            // The test i + 1 < length drops a trailing unpaired number: five numbers give two
            // points.
            for (int i = 0; array != null && i + 1 < array.length(); i += 2) {
                points.add(new PointF((float) array.optDouble(i), (float) array.optDouble(i + 1)));
            }
            // The box that super read is replaced by the bounds of the loaded points.
            calculateBoundingBox();
        }
    }

    @Override
    protected void cloneTo(BaseElement clonedElement) {
        super.cloneTo(clonedElement);
        if (clonedElement instanceof StrokeElement) {
            StrokeElement stroke = (StrokeElement) clonedElement;
            for (PointF point : points) {
                // Each PointF is copied, so changing one stroke's points leaves the other's alone.
                stroke.points.add(new PointF(point.x, point.y));
            }
            stroke.smooth = smooth;
            stroke.eraser = eraser;
            // Runs after smooth is copied, so the path has the same shape; it replaces the box
            // that super.cloneTo mapped.
            stroke.calculateBoundingBox();
        }
    }
}
