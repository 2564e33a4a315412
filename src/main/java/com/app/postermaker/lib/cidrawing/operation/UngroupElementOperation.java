/*
 * The group, its layer and its index are found once, on the first doOperation, and redo reuses
 * them. The group's own element list is left unchanged, so undo can take those same elements out
 * of the layer and put the group back at its old index.
 */
package com.app.postermaker.lib.cidrawing.operation;

import com.app.postermaker.lib.cidrawing.board.Layer;
import com.app.postermaker.lib.cidrawing.element.DrawElement;
import com.app.postermaker.lib.cidrawing.element.GroupElement;

import java.util.List;

/**
 * Replaces the selected GroupElement by its elements, in its place in the layer; undo puts the
 * group back.
 */
public class UngroupElementOperation extends DrawingOperation {
    private GroupElement group;
    private Layer layer;
    private int index;

    @Override
    public boolean doOperation() {
        if (group == null) {
            DrawElement selected = drawingBoard.getElementManager().getSelection().getSingleElement();
            if (!(selected instanceof GroupElement)) {
                return false;
            }
            group = (GroupElement) selected;
            layer = drawingBoard.getElementManager().findLayer(group);
            index = layer.getElements().indexOf(group);
        }
        List<DrawElement> elements = layer.getElements();
        // Remove, then insert at the same index: a group at index 2 holding three elements yields
        // them at 2, 3 and 4, in group order.
        elements.remove(index);
        elements.addAll(index, group.getElements());
        group.setSelected(false);
        return true;
    }

    @Override
    public void undo() {
        List<DrawElement> elements = layer.getElements();
        // removeAll finds the children wherever they now are, and then the group returns to its
        // recorded index.
        elements.removeAll(group.getElements());
        elements.add(index, group);
    }
}
