/*
 * Checks undo and redo for two operations run through a board's operation manager: removing an
 * element, and bringing the selected element forward. Each test adds 40 by 40 rectangles at x = 0,
 * 50 and 100 to the current layer. It compares the layer's full element order after each step, so
 * an element's position in the list must be restored, not only its presence.
 */
package com.app.postermaker.lib.cidrawing.operation;

import static org.junit.Assert.assertArrayEquals;

import com.app.postermaker.lib.cidrawing.DrawingBoard;
import com.app.postermaker.lib.cidrawing.DrawingBoardManager;
import com.app.postermaker.lib.cidrawing.board.ElementManager;
import com.app.postermaker.lib.cidrawing.core.Vector2;
import com.app.postermaker.lib.cidrawing.element.DrawElement;
import com.app.postermaker.lib.cidrawing.element.shape.RectElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OperationManagerTest {

    @Test
    public void removedElementComesBackInPlaceOnUndoAndGoesAgainOnRedo() {
        // No layer is created here, so the helper adds to whatever current layer the new board's
        // element manager provides.
        DrawingBoard board = DrawingBoardManager.getInstance().createDrawingBoard();
        ElementManager manager = board.getElementManager();
        DrawElement a = rect(manager, 0);
        DrawElement b = rect(manager, 50);

        // Removing a, the first element, leaves [b]; undo must put a back at index 0, in front of
        // b, and redo must take it out again.
        board.getOperationManager().executeOperation(new RemoveElementOperation(a));
        assertArrayEquals(new DrawElement[]{b}, manager.getCurrentLayer().getLayerObjects());
        board.getOperationManager().undo();
        assertArrayEquals(new DrawElement[]{a, b}, manager.getCurrentLayer().getLayerObjects());
        board.getOperationManager().redo();
        assertArrayEquals(new DrawElement[]{b}, manager.getCurrentLayer().getLayerObjects());
    }

    @Test
    public void bringForwardMovesTheSelectedElementUpOneAndUndoMovesItBack() {
        DrawingBoard board = DrawingBoardManager.getInstance().createDrawingBoard();
        ElementManager manager = board.getElementManager();
        DrawElement a = rect(manager, 0);
        DrawElement b = rect(manager, 50);
        DrawElement c = rect(manager, 100);
        // BringForward acts on the selected element, here a, which is at the bottom.
        manager.selectElement(a);

        ArrangeOperation op = new ArrangeOperation();
        op.setArrangeType(ArrangeOperation.ArrangeType.BringForward);
        board.getOperationManager().executeOperation(op);
        // a moves up one place and swaps with b, so [a, b, c] becomes [b, a, c] and c stays on
        // top.
        assertArrayEquals(new DrawElement[]{b, a, c}, manager.getCurrentLayer().getLayerObjects());
        board.getOperationManager().undo();
        assertArrayEquals(new DrawElement[]{a, b, c}, manager.getCurrentLayer().getLayerObjects());
    }

    /**
     * Adds a 40 by 40 rectangle with its left edge at x and its top at 0, directly to the current
     * layer.
     */
    private static DrawElement rect(ElementManager manager, float x) {
        RectElement rect = new RectElement();
        rect.setupElementByVector(new Vector2(x, 0, x + 40, 40));
        manager.addElementToCurrentLayer(rect);
        return rect;
    }
}
