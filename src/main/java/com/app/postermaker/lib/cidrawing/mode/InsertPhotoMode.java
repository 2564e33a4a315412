package com.app.postermaker.lib.cidrawing.mode;

import android.graphics.RectF;

import com.app.postermaker.lib.cidrawing.DrawingBoard;
import com.app.postermaker.lib.cidrawing.element.PhotoElement;
import com.app.postermaker.lib.cidrawing.operation.InsertElementOperation;

/**
 * Inserts a photo element scaled to fill a w x h box whose top-left is (x, y), at the end of the
 * current layer, as an operation that Undo takes back.
 */
public class InsertPhotoMode extends AbstractDrawingMode {

    public PhotoElement InsertPhotoWithValues(PhotoElement element, float x, float y, float w, float h) {
        DrawingBoard board = getDrawingBoard();
        RectF box = element.getBoundingBox();
        // The scale is about the box's top-left. A 200 x 100 box with w = 400 and h = 50 scales by
        // 2 and 0.5.
        element.resize(w / box.width(), h / box.height(), box.left, box.top);
        // The resize keeps the top-left in place, so the move then puts that corner at (x, y).
        element.moveTo(x, y);
        board.getElementManager().addElementToCurrentLayer(element);
        board.getOperationManager().executeOperation(new InsertElementOperation(element));
        board.getDrawingView().notifyViewUpdated();
        return element;
    }
}
