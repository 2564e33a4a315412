package com.app.postermaker.lib.cidrawing.mode.stroke;

import com.app.postermaker.lib.cidrawing.element.StrokeElement;

/**
 * Strokes that clear what is drawn under them.
 */
public class EraserStrokeMode extends BaseStrokeMode {

    @Override
    protected void setupStroke(StrokeElement stroke) {
        // Marks the stroke as an eraser. StrokeElement does the clearing.
        stroke.setEraser(true);
    }
}
