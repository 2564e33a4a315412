/*
 * Builds one shape element from one drag. ACTION_DOWN records the start point, the first move
 * creates the shape and adds it to the current layer, and each later move reshapes it from the
 * start point to the finger. Lifting the finger gives the box a last update and hands the insert
 * to the OperationManager. The shape comes from cloning the configured instance when one is set,
 * otherwise from a new instance of the shape type.
 */
package com.app.postermaker.lib.cidrawing.mode;

import android.view.MotionEvent;

import com.app.postermaker.eventes.VectorElementAddedEvent;
import com.app.postermaker.lib.cidrawing.DrawingBoard;
import com.app.postermaker.lib.cidrawing.core.CiPaint;
import com.app.postermaker.lib.cidrawing.core.Vector2;
import com.app.postermaker.lib.cidrawing.element.shape.ShapeElement;
import com.app.postermaker.lib.cidrawing.operation.InsertElementOperation;

import org.greenrobot.eventbus.EventBus;

/**
 * A drag on the canvas inserts a shape spanning the drag, drawn with a copy of the context paint,
 * into the current layer; when the finger lifts, the insert goes to the OperationManager and
 * VectorElementAddedEvent follows.
 */
public class InsertShapeMode extends AbstractDrawingMode {
    /**
     * Only used when no shape instance is set.
     */
    private Class<? extends ShapeElement> shapeType;
    private ShapeElement shapeInstance;
    /**
     * The shape being dragged out; null between drags.
     */
    private ShapeElement element;
    /**
     * The start of the drag; every Vector2 this mode builds begins here.
     */
    private float downX;
    private float downY;

    public void setShapeType(Class<? extends ShapeElement> shapeType) {
        this.shapeType = shapeType;
    }

    /**
     * A configured shape; each insert is a clone of it, so its settings carry over.
     */
    public void setShapeInstance(ShapeElement shapeInstance) {
        this.shapeInstance = shapeInstance;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        DrawingBoard board = getDrawingBoard();
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                // Clears any shape left over from an earlier gesture, so a tap with no move
                // inserts nothing.
                element = null;
                break;
            case MotionEvent.ACTION_MOVE:
                // Creating the shape only on the first move keeps plain taps from adding empty
                // shapes.
                if (element == null) {
                    element = createShape();
                    // The copy means later changes to the context paint do not restyle this shape.
                    element.setPaint(new CiPaint(board.getDrawingContext().getPaint()));
                    board.getElementManager().addElementToCurrentLayer(element);
                }
                element.setupElementByVector(new Vector2(downX, downY, x, y));
                break;
            case MotionEvent.ACTION_UP:
                if (element != null) {
                    // The up position can differ from the last move, so the box is set once more.
                    element.setupElementByVector(new Vector2(downX, downY, x, y));
                    ShapeElement added = element;
                    // The field is cleared before the operation runs, so the next gesture starts
                    // fresh whatever the operation does.
                    element = null;
                    board.getOperationManager().executeOperation(new InsertElementOperation(added));
                    EventBus.getDefault().post(new VectorElementAddedEvent(added));
                }
                break;
        }
        board.getDrawingView().notifyViewUpdated();
        return true;
    }

    private ShapeElement createShape() {
        if (shapeInstance != null) {
            // The clone carries the instance's own settings, such as the right-angle side of a
            // triangle.
            return (ShapeElement) shapeInstance.clone();
        }
        try {
            // The type needs a public no-argument constructor; a reflection failure is rethrown
            // unchecked.
            return shapeType.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
