package com.app.postermaker.lib.cidrawing.element;

import android.graphics.PointF;

import com.app.postermaker.lib.cidrawing.core.CiPaint;

/**
 * An element that copies itself: clone makes a new instance of the same class with its public
 * no-argument constructor and hands it to cloneTo.
 */
public abstract class BaseElement extends DrawElement {

    @Override
    public Object clone() {
        BaseElement clonedElement;
        try {
            // A subclass without an accessible no-argument constructor fails here with
            // IllegalStateException.
            clonedElement = getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        cloneTo(clonedElement);
        return clonedElement;
    }

    protected void cloneTo(BaseElement clonedElement) {
        // The matrix and paint are copied rather than shared, so moving or restyling the clone
        // leaves the source as it is.
        clonedElement.dataMatrix.set(dataMatrix);
        clonedElement.paint = new CiPaint(paint);
        // A null reference point stays null and is worked out from the clone's own box on first
        // use.
        if (referencePoint != null) {
            clonedElement.referencePoint = new PointF(referencePoint.x, referencePoint.y);
        }
    }
}
