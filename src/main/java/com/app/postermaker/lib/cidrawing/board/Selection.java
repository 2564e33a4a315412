package com.app.postermaker.lib.cidrawing.board;

import com.app.postermaker.lib.cidrawing.element.DrawElement;

import java.util.ArrayList;
import java.util.List;

/**
 * The selected elements of a board's visible layers.
 */
public class Selection {
    private final ElementManager elementManager;

    public Selection(ElementManager elementManager) {
        this.elementManager = elementManager;
    }

    /**
     * Built anew on each call from the selected flags of the visible elements, so it follows the
     * current state; changing the returned list selects or deselects nothing.
     */
    public List<DrawElement> getElements() {
        List<DrawElement> selected = new ArrayList<>();
        for (DrawElement element : elementManager.getVisibleElements()) {
            if (element.isSelected()) {
                selected.add(element);
            }
        }
        return selected;
    }

    /**
     * The selected element when exactly one is selected, else null.
     */
    public DrawElement getSingleElement() {
        List<DrawElement> selected = getElements();
        // Two or more selected elements give null, just as none does.
        return selected.size() == 1 ? selected.get(0) : null;
    }
}
