package com.app.postermaker.lib.cidrawing.mode;

import android.graphics.RectF;

import com.app.postermaker.lib.cidrawing.DrawingBoard;
import com.app.postermaker.lib.cidrawing.element.PhotoElement;

/**
 * Inserts a photo element scaled to fill a w x h box whose top-left is (x, y), at the end of the
 * current layer.
 */
public class InsertPhotoMode extends AbstractDrawingMode {

    public PhotoElement InsertPhotoWithValues(PhotoElement element, float x, float y, float w, float h) {
        DrawingBoard board = getDrawingBoard();
        RectF box = element.getBoundingBox();
        element.resize(w / box.width(), h / box.height(), box.left, box.top);
        element.moveTo(x, y);
        board.getElementManager().addElementToCurrentLayer(element);
        board.getDrawingView().notifyViewUpdated();
        return element;
    }
}
