package com.app.postermaker.lib.cidrawing.operation;

import com.app.postermaker.lib.cidrawing.board.Layer;
import com.app.postermaker.lib.cidrawing.element.DrawElement;
import com.app.postermaker.lib.cidrawing.element.VirtualElement;

import java.util.List;

/**
 * Takes an element off its layer, or out of the group in a layer that holds it (the editor removes
 * a group child by child); undo puts it back at the same place.
 */
public class RemoveElementOperation extends DrawingOperation {
    private final DrawElement element;
    private List<DrawElement> owner;
    private int index;

    public RemoveElementOperation(DrawElement element) {
        this.element = element;
    }

    @Override
    public boolean doOperation() {
        // The owner is looked up again on every run, redo included, since the element may sit in a
        // layer or in a group.
        owner = findOwner();
        if (owner == null) {
            return false;
        }
        // The index is taken before the removal so that undo can put the element back at the same
        // spot.
        index = owner.indexOf(element);
        owner.remove(index);
        element.setSelected(false);
        return true;
    }

    @Override
    public void undo() {
        // The element comes back unselected.
        owner.add(index, element);
    }

    private List<DrawElement> findOwner() {
        for (Layer layer : drawingBoard.getElementManager().getLayers()) {
            // Only the layer itself and groups directly in it are searched; elements inside nested
            // groups are not found.
            if (layer.getElements().contains(element)) {
                return layer.getElements();
            }
            for (DrawElement e : layer.getElements()) {
                if (e instanceof VirtualElement && ((VirtualElement) e).getElements().contains(element)) {
                    return ((VirtualElement) e).getElements();
                }
            }
        }
        return null;
    }
}
