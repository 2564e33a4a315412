package com.app.postermaker.lib.cidrawing.operation;

import android.graphics.Matrix;

import com.app.postermaker.lib.cidrawing.element.DrawElement;
import com.app.postermaker.lib.cidrawing.element.VirtualElement;

/**
 * A drag that moved, resized, rotated or skewed an element. It is made when the drag starts and
 * run when it ends, after the drag has changed the element: it is recorded only when the element
 * really changed, and keeps the change as one board-space matrix, which undo reverses and redo
 * applies again.
 */
public class TransformElementOperation extends DrawingOperation {
    private final DrawElement element;
    private final Matrix invertedBefore;
    private Matrix change;

    public TransformElementOperation(DrawElement element) {
        this.element = element;
        // The state from the start of the drag, taken before the drag changes the element.
        invertedBefore = invertedDisplayMatrix(element);
    }

    @Override
    public boolean doOperation() {
        if (change != null) {
            // Redo applies the same board-space change to the element's data again.
            element.applyMatrixForData(change);
            return true;
        }
        Matrix invertedAfter = invertedDisplayMatrix(element);
        // Matrix.equals compares values, so a drag that left the element where it was, such as a
        // tap, is not recorded.
        if (invertedAfter.equals(invertedBefore)) {
            return false;
        }
        // after = change * before, so change = after * before^-1
        change = new Matrix();
        invertedAfter.invert(change);
        // Example: before is translate(10, 0) and after is translate(30, 0), so change is
        // translate(20, 0).
        change.preConcat(invertedBefore);
        return true;
    }

    @Override
    public void undo() {
        Matrix inverse = new Matrix();
        // Applying the inverse of the change returns the element to its state before the drag.
        change.invert(inverse);
        element.applyMatrixForData(inverse);
    }

    /**
     * A group keeps the identity and passes each transform on to its elements, so its first
     * element's matrix stands for it.
     */
    private static Matrix invertedDisplayMatrix(DrawElement element) {
        // This walks down through nested groups to the first leaf. An empty group stops the walk
        // and uses its own matrix.
        while (element instanceof VirtualElement && !((VirtualElement) element).getElements().isEmpty()) {
            element = ((VirtualElement) element).getElements().get(0);
        }
        return element.getInvertedDisplayMatrix();
    }
}
