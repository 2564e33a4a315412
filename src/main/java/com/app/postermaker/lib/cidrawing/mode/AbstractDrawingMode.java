package com.app.postermaker.lib.cidrawing.mode;

import android.view.MotionEvent;

import com.app.postermaker.lib.cidrawing.DrawingBoard;
import com.app.postermaker.lib.cidrawing.DrawingBoardManager;
import com.app.postermaker.lib.cidrawing.element.DrawElement;

/**
 * A drawing mode that knows its board by id and looks the board up when it needs it.
 */
public abstract class AbstractDrawingMode implements DrawingMode {
    protected String boardId;

    @Override
    public void setDrawingBoardId(String boardId) {
        this.boardId = boardId;
    }

    public DrawingBoard getDrawingBoard() {
        // The board is looked up on each call, so a mode never keeps the board itself.
        return DrawingBoardManager.getInstance().findDrawingBoard(boardId);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // By default a mode does not consume touches.
        return false;
    }

    @Override
    public void onLeaveMode() {
    }

    /**
     * The element a touch at (x, y) acts on: a selected element under the point wins, so an
     * element picked from the layer list stays the target even where another one covers it;
     * otherwise the top-most visible element under the point, or null.
     */
    protected static DrawElement hitTestElement(DrawingBoard board, float x, float y) {
        DrawElement[] elements = board.getElementManager().getVisibleElements();
        // The search runs from the end, so where selected elements overlap the last one listed
        // wins.
        for (int i = elements.length - 1; i >= 0; i--) {
            if (elements[i].isSelected() && elements[i].hitTestForSelection(x, y)) {
                return elements[i];
            }
        }
        return board.getElementManager().hitTestElement(x, y);
    }
}
