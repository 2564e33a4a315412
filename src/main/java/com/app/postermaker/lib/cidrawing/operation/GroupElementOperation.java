/*
 * The first doOperation takes the selection and builds the group once. Every run, redo included,
 * records each element's layer and index before removing any, then inserts the group at the first
 * recorded position. Undo removes the group and puts the elements back at their recorded indexes,
 * in selection order.
 */
package com.app.postermaker.lib.cidrawing.operation;

import com.app.postermaker.lib.cidrawing.board.ElementManager;
import com.app.postermaker.lib.cidrawing.board.Layer;
import com.app.postermaker.lib.cidrawing.element.DrawElement;
import com.app.postermaker.lib.cidrawing.element.GroupElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts the selected elements (two or more) into one GroupElement, which takes the place of the
 * lowest of them; undo puts them back where they were.
 */
public class GroupElementOperation extends DrawingOperation {
    private List<DrawElement> elements;
    private final List<Layer> layers = new ArrayList<>();
    private final List<Integer> indexes = new ArrayList<>();
    private GroupElement group;

    @Override
    public boolean doOperation() {
        ElementManager manager = drawingBoard.getElementManager();
        if (elements == null) {
            List<DrawElement> selected = manager.getSelection().getElements();
            if (selected.size() < 2) {
                return false;
            }
            elements = selected;
            group = new GroupElement();
            group.getElements().addAll(elements);
        }
        // Positions are recorded afresh on each run, because undo and other operations may have
        // moved the elements since.
        layers.clear();
        indexes.clear();
        for (DrawElement element : elements) {
            Layer layer = manager.findLayer(element);
            layers.add(layer);
            indexes.add(layer.getElements().indexOf(element));
        }
        // All indexes are taken before any removal; removing first would shift the later ones.
        for (DrawElement element : elements) {
            manager.removeElement(element);
            element.setSelected(false);
        }
        // The group takes the recorded place of the first element in the selection list, in that
        // element's layer.
        layers.get(0).getElements().add(indexes.get(0), group);
        manager.selectElement(group);
        return true;
    }

    @Override
    public void undo() {
        ElementManager manager = drawingBoard.getElementManager();
        manager.removeElement(group);
        // Elements go back in the order they were recorded; for example, two elements in one layer
        // recorded at 1 and 3 are reinserted at 1, then at 3.
        for (int i = 0; i < elements.size(); i++) {
            layers.get(i).getElements().add(indexes.get(i), elements.get(i));
        }
        manager.clearSelection();
    }
}
