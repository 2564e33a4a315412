/*
 * The element and pivot are captured on the first doOperation, so redo mirrors the same element
 * about the same point even if the selection has changed since. Mirroring twice restores the
 * element, so undo simply flips again.
 */
package com.app.postermaker.lib.cidrawing.operation;

import android.graphics.PointF;

import com.app.postermaker.lib.cidrawing.element.DrawElement;

/**
 * Mirrors the selected element about its reference point; a second flip undoes it.
 */
public class FlipOperation extends DrawingOperation {

    public enum FlipType {
        Horizontal,
        Vertical
    }

    private FlipType flipType;
    private DrawElement element;
    private PointF pivot;

    public void setFlipType(FlipType flipType) {
        this.flipType = flipType;
    }

    @Override
    public boolean doOperation() {
        if (element == null) {
            element = drawingBoard.getElementManager().getSelection().getSingleElement();
            if (element == null) {
                return false;
            }
            // The pivot is copied once, so undo and redo mirror about an identical point.
            pivot = new PointF(element.getReferencePoint().x, element.getReferencePoint().y);
        }
        flip();
        return true;
    }

    @Override
    public void undo() {
        flip();
    }

    private void flip() {
        if (flipType == FlipType.Horizontal) {
            // A scale of -1 on one axis about the pivot mirrors along that axis; the other axis
            // keeps scale 1.
            element.resize(-1, 1, pivot.x, pivot.y);
        } else {
            element.resize(1, -1, pivot.x, pivot.y);
        }
    }
}
