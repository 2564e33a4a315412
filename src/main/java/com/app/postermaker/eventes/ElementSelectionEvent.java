package com.app.postermaker.eventes;

import com.app.postermaker.lib.cidrawing.element.DrawElement;

/**
 * Carries the drawing element that has just been selected.
 */
public class ElementSelectionEvent {


    DrawElement drawElement;

    /**
     * Keeps the given element itself, not a copy.
     */
    public ElementSelectionEvent(DrawElement element) {
        this.drawElement = element;
    }

    public DrawElement getDrawElement() {
        return drawElement;
    }




}
