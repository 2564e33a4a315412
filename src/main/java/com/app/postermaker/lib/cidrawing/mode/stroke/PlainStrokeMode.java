package com.app.postermaker.lib.cidrawing.mode.stroke;

import com.app.postermaker.lib.cidrawing.element.StrokeElement;

/**
 * Strokes of straight segments between the touch points.
 */
public class PlainStrokeMode extends BaseStrokeMode {

    /**
     * Empty, because a stroke as created draws straight segments.
     */
    @Override
    protected void setupStroke(StrokeElement stroke) {
    }
}
