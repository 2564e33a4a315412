package com.app.postermaker.lib.cidrawing.mode;

import com.app.postermaker.lib.cidrawing.DrawingBoard;
import com.app.postermaker.lib.cidrawing.core.CiPaint;
import com.app.postermaker.lib.cidrawing.core.Vector2;
import com.app.postermaker.lib.cidrawing.element.TextElement;
import com.app.postermaker.lib.cidrawing.operation.InsertElementOperation;

/**
 * Inserts a text element into a box on the board, at the end of the current layer, as an operation
 * that Undo takes back. The text takes a copy of the context paint (its style and colour; the
 * typeface is the paint's, so callers set the font again afterwards).
 */
public class InsertTextMode extends AbstractDrawingMode {

    public TextElement InsertTextWithValues(TextElement element, float x, float y, float w, float h) {
        DrawingBoard board = getDrawingBoard();
        // This is a copy of the context paint. It replaces any paint the element had, including
        // its typeface.
        element.setPaint(new CiPaint(board.getDrawingContext().getPaint()));
        // The element's box spans w x h, starting at (x, y).
        element.setupElementByVector(new Vector2(x, y, x + w, y + h));
        board.getElementManager().addElementToCurrentLayer(element);
        board.getOperationManager().executeOperation(new InsertElementOperation(element));
        board.getDrawingView().notifyViewUpdated();
        return element;
    }
}
