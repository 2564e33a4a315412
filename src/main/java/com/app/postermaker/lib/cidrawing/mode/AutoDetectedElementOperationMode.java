package com.app.postermaker.lib.cidrawing.mode;

import android.view.MotionEvent;

import com.app.postermaker.eventes.ElementSelectionEvent;
import com.app.postermaker.lib.cidrawing.DrawingBoard;
import com.app.postermaker.lib.cidrawing.element.DrawElement;
import com.app.postermaker.lib.cidrawing.operation.TransformElementOperation;

import org.greenrobot.eventbus.EventBus;

/**
 * An operation on one element, driven by a drag. With auto detection on, the element under the
 * finger at ACTION_DOWN is selected and becomes the target; otherwise the target is the one set
 * through setElement. Each drag goes to the board's OperationManager as one operation when the
 * finger lifts, so it can be undone.
 */
public abstract class AutoDetectedElementOperationMode extends AbstractDrawingMode {
    protected boolean autoDetect;
    protected DrawElement element;
    protected float lastX;
    protected float lastY;
    /**
     * One is created per drag at ACTION_DOWN, before any step changes the element. It goes to the
     * OperationManager when the drag ends.
     */
    private TransformElementOperation transform;

    public AutoDetectedElementOperationMode(boolean autoDetect) {
        this.autoDetect = autoDetect;
    }

    public void setElement(DrawElement element) {
        this.element = element;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        DrawingBoard board = getDrawingBoard();
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (autoDetect) {
                    // This replaces any element set through setElement. A touch on nothing leaves
                    // it null, and then the whole drag does nothing.
                    element = hitTestElement(board, x, y);
                    if (element != null) {
                        board.getElementManager().selectElement(element);
                        EventBus.getDefault().post(new ElementSelectionEvent(element));
                    }
                }
                if (element != null) {
                    transform = new TransformElementOperation(element);
                    onBeginOperation(x, y);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (element != null) {
                    // Each step starts from the previous event's position, so it carries only the
                    // change since then.
                    onOperate(lastX, lastY, x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (element != null) {
                    onEndOperation(x, y);
                    // UP and CANCEL both commit, so a cancelled drag is kept as an undoable
                    // operation.
                    board.getOperationManager().executeOperation(transform);
                }
                break;
        }
        // This is stored after every event, including ACTION_DOWN, so the first move steps from
        // the down point.
        lastX = x;
        lastY = y;
        board.getDrawingView().notifyViewUpdated();
        return true;
    }

    protected void onBeginOperation(float x, float y) {
    }

    /**
     * One step of the drag, from the previous finger position to the current one.
     */
    protected abstract void onOperate(float fromX, float fromY, float toX, float toY);

    protected void onEndOperation(float x, float y) {
    }
}
