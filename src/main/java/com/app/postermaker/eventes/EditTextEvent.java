/*
 * Carries the DrawElement whose text is to be edited from the sender to the event's handler, and
 * the setter can swap the element.
 */
package com.app.postermaker.eventes;

import com.app.postermaker.lib.cidrawing.element.DrawElement;

public class EditTextEvent {



    DrawElement drawElement;

    public EditTextEvent(DrawElement element) {
        this.drawElement = element;
    }

    public DrawElement getDrawElement() {
        return drawElement;
    }

    public void setDrawElement(DrawElement drawElement) {
        this.drawElement = drawElement;
    }




}
