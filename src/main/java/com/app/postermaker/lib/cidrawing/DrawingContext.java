package com.app.postermaker.lib.cidrawing;

import com.app.postermaker.lib.cidrawing.core.CiPaint;
import com.app.postermaker.lib.cidrawing.mode.DrawingMode;

/**
 * A board's default paint, which new elements copy, and its current touch mode.
 */
public class DrawingContext {
    private final String boardId;
    /**
     * The board's single paint, with anti-aliasing on from the start.
     */
    private final CiPaint paint = new CiPaint();
    private DrawingMode drawingMode;

    public DrawingContext(String boardId) {
        this.boardId = boardId;
        paint.setAntiAlias(true);
    }

    public CiPaint getPaint() {
        return paint;
    }

    public DrawingMode getDrawingMode() {
        return drawingMode;
    }

    /**
     * Keeps the given instance and attaches it to this board; a different previous mode is told it
     * is left.
     */
    public void setDrawingMode(DrawingMode mode) {
        // Setting the same mode again does not call onLeaveMode.
        if (drawingMode != null && drawingMode != mode) {
            drawingMode.onLeaveMode();
        }
        // With null, the board has no mode, so its touches go unhandled.
        drawingMode = mode;
        if (mode != null) {
            // The mode gets the board id, which DrawingBoardManager.findDrawingBoard looks up.
            mode.setDrawingBoardId(boardId);
        }
    }
}
