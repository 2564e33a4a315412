package com.app.postermaker.lib.cidrawing.mode.stroke;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;

import com.app.postermaker.lib.cidrawing.ConfigManager;
import com.app.postermaker.lib.cidrawing.DrawingBoard;
import com.app.postermaker.lib.cidrawing.DrawingBoardImpl;
import com.app.postermaker.lib.cidrawing.core.CiPaint;
import com.app.postermaker.lib.cidrawing.element.StrokeElement;
import com.app.postermaker.lib.cidrawing.mode.AbstractDrawingMode;
import com.app.postermaker.lib.cidrawing.operation.InsertElementOperation;

/**
 * A drag draws a free stroke with a copy of the context paint. With the Vector drawing type the
 * stroke is an element appended to the current layer, an insert that goes to the OperationManager
 * when the finger lifts; with Painting it is drawn into the board's painting pixels.
 */
public abstract class BaseStrokeMode extends AbstractDrawingMode {
    private StrokeElement stroke;
    private Bitmap paintingBefore;

    /**
     * Gives a new stroke this mode's kind.
     */
    protected abstract void setupStroke(StrokeElement stroke);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        DrawingBoard board = getDrawingBoard();
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stroke = new StrokeElement();
                setupStroke(stroke);
                stroke.setPaint(new CiPaint(board.getDrawingContext().getPaint()));
                stroke.addPoint(x, y);
                if (board.getConfigManager().getDrawingType() == ConfigManager.DrawingType.Painting) {
                    // This is a snapshot of the pixels before the stroke. Each later event redraws
                    // the whole stroke over it instead of adding to earlier drawing.
                    paintingBefore = ((DrawingBoardImpl) board).getPaintingBitmap().copy(Bitmap.Config.ARGB_8888, false);
                } else {
                    // The stroke is added at down so it shows while it is being drawn.
                    board.getElementManager().addElementToCurrentLayer(stroke);
                }
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Events with no ACTION_DOWN seen by this mode are ignored.
                if (stroke == null) {
                    break;
                }
                stroke.addPoint(x, y);
                if (paintingBefore != null) {
                    // The whole stroke is drawn again over the pixels as they were before it.
                    Canvas canvas = new Canvas(((DrawingBoardImpl) board).getPaintingBitmap());
                    // The bitmap is cleared first. Otherwise earlier partial strokes would stay
                    // where the snapshot is transparent.
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    canvas.drawBitmap(paintingBefore, 0, 0, null);
                    stroke.drawElement(canvas);
                }
                // UP and CANCEL both end the stroke and keep it.
                if (event.getActionMasked() != MotionEvent.ACTION_MOVE) {
                    if (paintingBefore == null) {
                        // Only vector strokes go to the OperationManager. A painted stroke stays
                        // in the pixels.
                        board.getOperationManager().executeOperation(new InsertElementOperation(stroke));
                    }
                    stroke = null;
                    paintingBefore = null;
                }
                break;
        }
        board.getDrawingView().notifyViewUpdated();
        return true;
    }
}
