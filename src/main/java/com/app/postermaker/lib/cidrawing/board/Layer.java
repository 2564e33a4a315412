package com.app.postermaker.lib.cidrawing.board;

import com.app.postermaker.lib.cidrawing.element.DrawElement;

import java.util.ArrayList;
import java.util.List;

/**
 * A layer's elements, bottom to top in insertion order.
 */
public class Layer {
    private final List<DrawElement> elements = new ArrayList<>();

    /**
     * A new array on each call, so changing it leaves the layer's content and order as they are.
     */
    public DrawElement[] getLayerObjects() {
        return elements.toArray(new DrawElement[0]);
    }

    /**
     * The layer's own list, for changing the order or content.
     */
    public List<DrawElement> getElements() {
        // Changes made through this list change the layer itself.
        return elements;
    }

    /**
     * Nothing hides a layer, so every layer is visible.
     */
    public boolean isVisible() {
        return true;
    }
}
