package com.app.postermaker.lib.cidrawing.mode;

import android.view.MotionEvent;

import com.app.postermaker.eventes.EditTextEvent;
import com.app.postermaker.eventes.ElementRemoveEvent;
import com.app.postermaker.eventes.ElementSelectionEvent;
import com.app.postermaker.eventes.MessageEvent;
import com.app.postermaker.lib.cidrawing.DrawingBoard;
import com.app.postermaker.lib.cidrawing.element.DrawElement;
import com.app.postermaker.lib.cidrawing.element.behavior.ResizingDirection;
import com.app.postermaker.lib.cidrawing.mode.transformation.MoveMode;
import com.app.postermaker.lib.cidrawing.mode.transformation.ResizeMode;
import com.app.postermaker.lib.cidrawing.mode.transformation.RotateMode;

import org.greenrobot.eventbus.EventBus;

/**
 * Selects elements by touch and hands the rest of the touch to an operation: the selected
 * element's handles remove it (close), edit its text (pencil), rotate it or resize it; a touch on
 * an element selects it and drags it; a touch on nothing clears the selection ("action_no").
 */
public class PointerMode extends AbstractDrawingMode {
    public DrawElement currentElement;
    private AutoDetectedElementOperationMode currentMode;

    /**
     * Entering pointer mode starts with nothing selected, so a capture taken right after it shows
     * no handles.
     */
    @Override
    public void setDrawingBoardId(String boardId) {
        super.setDrawingBoardId(boardId);
        getDrawingBoard().getElementManager().clearSelection();
        currentElement = null;
        currentMode = null;
    }

    public DrawElement getCurrentElement() {
        return currentElement;
    }

    public DrawingMode getCurrentMode() {
        return currentMode;
    }

    /**
     * Selects the element at (x, y) and switches to moving it; posts ElementSelectionEvent. An
     * element already marked selected (as the layer list marks it) keeps the other selected
     * elements, so elements picked on several layers can be grouped. Returns false, leaving
     * everything as it was, when no element is there.
     */
    public boolean hitTestForSwitchingMode(float x, float y, int flags) {
        DrawingBoard board = getDrawingBoard();
        DrawElement element = hitTestElement(board, x, y);
        if (element == null) {
            return false;
        }
        // Only an unselected element is selected anew, so an existing selection that includes this
        // element stays.
        if (!element.isSelected()) {
            board.getElementManager().selectElement(element);
        }
        currentElement = element;
        // Auto detection is off, so the move stays on this element for the whole drag.
        currentMode = operationFor(new MoveMode(false), element);
        EventBus.getDefault().post(new ElementSelectionEvent(element));
        board.getDrawingView().notifyViewUpdated();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        DrawingBoard board = getDrawingBoard();
        // Only ACTION_DOWN picks the operation. The later events of the same touch go to it.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();
            // This is cleared first, so after a close or edit handle the rest of the touch goes to
            // no operation.
            currentMode = null;
            DrawElement selected = board.getElementManager().getSelection().getSingleElement();
            // With no single selected element, no handle is tested.
            int handle = selected == null ? DrawElement.HANDLE_NONE : selected.hitTestHandle(x, y);
            if (handle == DrawElement.HANDLE_CLOSE) {
                EventBus.getDefault().post(new ElementRemoveEvent(selected));
            } else if (handle == DrawElement.HANDLE_EDIT) {
                EventBus.getDefault().post(new EditTextEvent(selected));
            } else if (handle == DrawElement.HANDLE_ROTATE) {
                currentMode = operationFor(new RotateMode(false), selected);
            } else if (handle == DrawElement.HANDLE_RESIZE) {
                ResizeMode resizeMode = new ResizeMode(false);
                // This handle drags the south-east corner, so the north-west corner stays fixed.
                resizeMode.setResizingDirection(ResizingDirection.SOUTH_EAST);
                currentMode = operationFor(resizeMode, selected);
            } else if (!hitTestForSwitchingMode(x, y, 0)) {
                board.getElementManager().clearSelection();
                currentElement = null;
                EventBus.getDefault().post(new MessageEvent("action_no", x, y, 0, 0));
            }
        }
        if (currentMode != null) {
            // The operation also gets the ACTION_DOWN, so it starts on this same event.
            currentMode.onTouchEvent(event);
        }
        board.getDrawingView().notifyViewUpdated();
        return true;
    }

    private AutoDetectedElementOperationMode operationFor(AutoDetectedElementOperationMode mode, DrawElement element) {
        mode.setDrawingBoardId(boardId);
        mode.setElement(element);
        return mode;
    }
}
