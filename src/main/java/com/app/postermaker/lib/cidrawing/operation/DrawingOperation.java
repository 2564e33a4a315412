package com.app.postermaker.lib.cidrawing.operation;

import com.app.postermaker.lib.cidrawing.DrawingBoard;

/**
 * An undoable change to a board, run through its OperationManager.
 */
public abstract class DrawingOperation {
    protected DrawingBoard drawingBoard;

    public void setDrawingBoard(DrawingBoard drawingBoard) {
        this.drawingBoard = drawingBoard;
    }

    /**
     * Makes the change; false when there is nothing to change, and the operation is not recorded.
     */
    public abstract boolean doOperation();

    /**
     * Called only after doOperation returned true. Redo then calls doOperation again, which must
     * replay the recorded change.
     */
    public abstract void undo();
}
