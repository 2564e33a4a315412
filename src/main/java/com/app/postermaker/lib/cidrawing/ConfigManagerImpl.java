package com.app.postermaker.lib.cidrawing;

/**
 * A board's settings: vector drawing and no debug drawing to start with.
 */
public class ConfigManagerImpl implements ConfigManager {
    /**
     * Boards start in vector drawing. setDrawingType accepts any value, null included.
     */
    private DrawingType drawingType = DrawingType.Vector;
    /**
     * Off by default. When on, the board outlines every element's bounding box.
     */
    private boolean debugMode;

    @Override
    public DrawingType getDrawingType() {
        return drawingType;
    }

    @Override
    public void setDrawingType(DrawingType type) {
        this.drawingType = type;
    }

    @Override
    public boolean isDebugMode() {
        return debugMode;
    }

    @Override
    public void setDebugMode(boolean isDebugMode) {
        this.debugMode = isDebugMode;
    }
}
