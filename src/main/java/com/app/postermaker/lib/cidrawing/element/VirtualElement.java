/*
 * Treats a list of elements as one: drawing, transforming, saving and cloning each walk the list
 * in order, while the container itself holds no geometry. getBoundingBox builds the union of the
 * children's board boxes on every call, and getOriginalBox returns that same box.
 * applyMatrixForData leaves the container's dataMatrix alone, so hit tests and handle points land
 * on that union. Children are saved as nested JSON objects under one key and rebuilt through
 * createFromJson.
 */
package com.app.postermaker.lib.cidrawing.element;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.app.postermaker.lib.cidrawing.persistence.PersistenceException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A container of elements handled as one: it draws its children and passes every transform on to
 * them. Its own dataMatrix stays the identity, and its box is the union of the children's boxes.
 */
public class VirtualElement extends BaseElement {
    private static final String KEY_ELEMENTS = "elements";

    /**
     * Drawn in list order, so later children paint over earlier ones.
     */
    protected List<DrawElement> elements = new ArrayList<>();

    public List<DrawElement> getElements() {
        return elements;
    }

    @Override
    public void drawElement(Canvas canvas) {
        for (DrawElement element : elements) {
            element.drawElement(canvas);
        }
    }

    @Override
    public RectF getBoundingBox() {
        // RectF.union ignores an empty argument and replaces an empty receiver with the argument.
        // So the union starts at the first non-empty child box, not at (0,0), and with no children
        // it stays empty.
        RectF box = new RectF();
        for (DrawElement element : elements) {
            box.union(element.getBoundingBox());
        }
        return box;
    }

    @Override
    protected RectF getOriginalBox() {
        // Board coordinates serve as the element's own coordinates, which matches hit tests and
        // handles while dataMatrix stays unchanged.
        return getBoundingBox();
    }

    /**
     * Nothing is cached, since getBoundingBox recomputes the box on every call.
     */
    @Override
    protected void updateBoundingBox() {
    }

    @Override
    public void applyMatrixForData(Matrix matrix) {
        for (DrawElement element : elements) {
            // Every child gets the same board-space matrix, so a rotation about a point turns the
            // whole group around that point.
            element.applyMatrixForData(matrix);
        }
        // super.applyMatrixForData is not called, so dataMatrix is never concatenated; only the
        // reference point moves.
        mapReferencePoint(matrix);
    }

    @Override
    public JSONObject generateJson() {
        JSONObject json = super.generateJson();
        JSONArray children = new JSONArray();
        for (DrawElement element : elements) {
            // Nested containers save recursively as nested objects.
            children.put(element.generateJson());
        }
        try {
            json.put(KEY_ELEMENTS, children);
        } catch (JSONException e) {
            throw new PersistenceException(e);
        }
        return json;
    }

    @Override
    public void loadFromJson(JSONObject json, Map<String, byte[]> assets) {
        super.loadFromJson(json, assets);
        JSONArray children = json != null ? json.optJSONArray(KEY_ELEMENTS) : null;
        if (children != null) {
            try {
                for (int i = 0; i < children.length(); i++) {
                    // Children are appended, so loading into a container that already has children
                    // keeps them; createFromJson also runs each child's afterLoaded.
                    elements.add(createFromJson(children.getJSONObject(i), assets));
                }
            } catch (JSONException e) {
                throw new PersistenceException(e);
            }
        }
    }

    @Override
    protected void cloneTo(BaseElement clonedElement) {
        super.cloneTo(clonedElement);
        if (clonedElement instanceof VirtualElement) {
            for (DrawElement element : elements) {
                ((VirtualElement) clonedElement).elements.add((DrawElement) element.clone());
            }
        }
    }
}
