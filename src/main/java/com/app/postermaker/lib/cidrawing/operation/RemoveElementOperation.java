package com.app.postermaker.lib.cidrawing.operation;

import com.app.postermaker.lib.cidrawing.board.Layer;
import com.app.postermaker.lib.cidrawing.element.DrawElement;

/**
 * Takes an element off its layer; undo puts it back at the same place.
 */
public class RemoveElementOperation extends DrawingOperation {
    private final DrawElement element;
    private Layer layer;
    private int index;

    public RemoveElementOperation(DrawElement element) {
        this.element = element;
    }

    @Override
    public boolean doOperation() {
        layer = drawingBoard.getElementManager().findLayer(element);
        if (layer == null) {
            return false;
        }
        index = layer.getElements().indexOf(element);
        layer.getElements().remove(index);
        element.setSelected(false);
        return true;
    }

    @Override
    public void undo() {
        layer.getElements().add(index, element);
    }
}
