/*
 * Carries the DrawElement to be removed from the sender to the event's handler, and the setter can
 * replace the element before it is handled.
 */
package com.app.postermaker.eventes;

import com.app.postermaker.lib.cidrawing.element.DrawElement;

public class ElementRemoveEvent {


    DrawElement drawElement;

    public ElementRemoveEvent(DrawElement element) {
        this.drawElement = element;
    }

    public DrawElement getDrawElement() {
        return drawElement;
    }

    public void setDrawElement(DrawElement drawElement) {
        this.drawElement = drawElement;
    }




}
