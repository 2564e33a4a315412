package com.app.postermaker.lib.cidrawing.mode.stroke;

import com.app.postermaker.lib.cidrawing.element.StrokeElement;

/**
 * Strokes that curve smoothly through the touch points.
 */
public class SmoothStrokeMode extends BaseStrokeMode {

    @Override
    protected void setupStroke(StrokeElement stroke) {
        // Curving is left to StrokeElement.
        stroke.setSmooth(true);
    }
}
