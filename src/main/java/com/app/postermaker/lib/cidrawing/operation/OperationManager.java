/*
 * Every change goes through executeOperation, which binds the board, runs the operation and pushes
 * it on the undo stack only if it changed something. Undo and redo move one operation between the
 * two stacks, calling undo or doOperation again. Each operation must therefore be able to repeat
 * its change from state it saved on its first run.
 */
package com.app.postermaker.lib.cidrawing.operation;

import com.app.postermaker.lib.cidrawing.DrawingBoard;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Runs operations on a board and keeps them for undo and redo.
 */
public class OperationManager {
    private final DrawingBoard drawingBoard;
    private final Deque<DrawingOperation> undoStack = new ArrayDeque<>();
    private final Deque<DrawingOperation> redoStack = new ArrayDeque<>();

    public OperationManager(DrawingBoard drawingBoard) {
        this.drawingBoard = drawingBoard;
    }

    /**
     * A new operation that changed something clears the redo history.
     */
    public boolean executeOperation(DrawingOperation operation) {
        operation.setDrawingBoard(drawingBoard);
        boolean done = operation.doOperation();
        if (done) {
            undoStack.push(operation);
            // A new change makes the undone history meaningless, so redo is emptied.
            redoStack.clear();
            redraw();
        }
        return done;
    }

    public void undo() {
        if (!undoStack.isEmpty()) {
            DrawingOperation operation = undoStack.pop();
            operation.undo();
            redoStack.push(operation);
            redraw();
        }
    }

    public void redo() {
        if (!redoStack.isEmpty()) {
            DrawingOperation operation = redoStack.pop();
            // The result of doOperation is ignored here: the operation goes back on the undo stack
            // whatever it returns.
            operation.doOperation();
            undoStack.push(operation);
            redraw();
        }
    }

    private void redraw() {
        // The board may have no view attached yet; in that case nothing is invalidated.
        if (drawingBoard.getDrawingView() != null) {
            drawingBoard.getDrawingView().notifyViewUpdated();
        }
    }
}
