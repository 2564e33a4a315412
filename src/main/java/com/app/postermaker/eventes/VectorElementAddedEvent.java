/*
 * Carries a newly added vector DrawElement from the sender to the event's handler, and the setter
 * can replace the element.
 */
package com.app.postermaker.eventes;

import com.app.postermaker.lib.cidrawing.element.DrawElement;

public class VectorElementAddedEvent {


    DrawElement element;

    public VectorElementAddedEvent(DrawElement element) {
        this.element = element;
    }

    public DrawElement getElement() {
        return element;
    }

    public void setElement(DrawElement element) {
        this.element = element;
    }




}
