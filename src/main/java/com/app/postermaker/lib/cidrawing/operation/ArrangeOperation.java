/*
 * The first doOperation looks up the selected element's layer list and fixes the two indexes to
 * swap. Redo reuses that pair, and undo swaps the same pair back, because a swap is its own
 * inverse.
 */
package com.app.postermaker.lib.cidrawing.operation;

import com.app.postermaker.lib.cidrawing.board.Layer;
import com.app.postermaker.lib.cidrawing.element.DrawElement;

import java.util.Collections;
import java.util.List;

/**
 * Moves the selected element one step up (BringForward) or down (SendBackward) in its layer.
 */
public class ArrangeOperation extends DrawingOperation {

    public enum ArrangeType {
        BringForward,
        SendBackward
    }

    private ArrangeType arrangeType;
    private List<DrawElement> elements;
    private int from;
    private int to;

    public void setArrangeType(ArrangeType arrangeType) {
        this.arrangeType = arrangeType;
    }

    @Override
    public boolean doOperation() {
        // Only the first run reads the selection; on redo the list and indexes are already set.
        if (elements == null) {
            DrawElement element = drawingBoard.getElementManager().getSelection().getSingleElement();
            Layer layer = element != null ? drawingBoard.getElementManager().findLayer(element) : null;
            if (layer == null) {
                return false;
            }
            elements = layer.getElements();
            from = elements.indexOf(element);
            // Layer order is list order: an element at index 2 gets a target of 3 for BringForward
            // and 1 for SendBackward.
            to = arrangeType == ArrangeType.BringForward ? from + 1 : from - 1;
        }
        // At either end of the list there is no neighbour to swap with. Clearing elements makes a
        // later call on this object read the selection again.
        if (to < 0 || to >= elements.size()) {
            elements = null;
            return false;
        }
        Collections.swap(elements, from, to);
        return true;
    }

    @Override
    public void undo() {
        Collections.swap(elements, from, to);
    }
}
