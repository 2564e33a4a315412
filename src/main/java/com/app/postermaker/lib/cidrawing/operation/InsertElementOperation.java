package com.app.postermaker.lib.cidrawing.operation;

import com.app.postermaker.lib.cidrawing.board.Layer;
import com.app.postermaker.lib.cidrawing.element.DrawElement;

import java.util.List;

/**
 * An element that a mode has just put on a layer (a drawn shape or stroke, an inserted text or
 * photo); undo takes it off that layer and redo puts it back at the same place.
 */
public class InsertElementOperation extends DrawingOperation {
    private final DrawElement element;
    private List<DrawElement> owner;
    private int index;

    public InsertElementOperation(DrawElement element) {
        this.element = element;
    }

    @Override
    public boolean doOperation() {
        // An owner is already set only on redo: the element goes back at the index it had.
        if (owner != null) {
            owner.add(index, element);
            return true;
        }
        // On the first run the mode has already added the element, so only its place is recorded.
        // An element that is on no layer is not recorded.
        Layer layer = drawingBoard.getElementManager().findLayer(element);
        if (layer == null) {
            return false;
        }
        owner = layer.getElements();
        index = owner.indexOf(element);
        return true;
    }

    @Override
    public void undo() {
        // Removed by object, not by index. The index is kept for redo.
        owner.remove(element);
        element.setSelected(false);
    }
}
