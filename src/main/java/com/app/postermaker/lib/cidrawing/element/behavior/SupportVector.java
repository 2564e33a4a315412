package com.app.postermaker.lib.cidrawing.element.behavior;

import com.app.postermaker.lib.cidrawing.core.Vector2;

/**
 * An element that can be placed and sized by a drag vector.
 */
public interface SupportVector {
    /**
     * InsertShapeMode calls this on every move, each time with the whole drag from its start
     * point.
     */
    void setupElementByVector(Vector2 vector);
}
