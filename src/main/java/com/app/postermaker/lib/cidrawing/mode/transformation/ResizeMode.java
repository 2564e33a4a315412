package com.app.postermaker.lib.cidrawing.mode.transformation;

import android.graphics.Matrix;

import com.app.postermaker.lib.cidrawing.element.PhotoElement;
import com.app.postermaker.lib.cidrawing.element.behavior.ResizingDirection;
import com.app.postermaker.lib.cidrawing.mode.AutoDetectedElementOperationMode;

/**
 * Resizes the element by dragging one corner of its own box (south-east unless set otherwise);
 * the opposite corner stays where it is. The drag is read along the element's own axes, so a
 * rotated element keeps its shape.
 */
public class ResizeMode extends AutoDetectedElementOperationMode {
    private ResizingDirection resizingDirection = ResizingDirection.SOUTH_EAST;

    /**
     * Without auto detection, the element must come from setElement.
     */
    public ResizeMode() {
        this(false);
    }

    public ResizeMode(boolean autoDetect) {
        super(autoDetect);
    }

    public void setResizingDirection(ResizingDirection resizingDirection) {
        this.resizingDirection = resizingDirection;
    }

    @Override
    protected void onOperate(float fromX, float fromY, float toX, float toY) {
        resizeElement(fromX, fromY, toX, toY);
    }

    /**
     * Drags the chosen corner from (fromX, fromY) to (toX, toY) on the board. A photo with its
     * aspect ratio locked scales by the horizontal factor both ways. A drag that would turn the box
     * inside out is ignored.
     */
    public void resizeElement(float fromX, float fromY, float toX, float toY) {
        Matrix inverted = element.getInvertedDisplayMatrix();
        // The box corners (top-left, top-right, bottom-right, bottom-left) back in own coordinates.
        float[] box = element.getHandlePoints();
        // After this mapping the box is axis-aligned, so its width and height are plain
        // differences.
        inverted.mapPoints(box);
        float[] drag = {fromX, fromY, toX, toY};
        inverted.mapPoints(drag);
        // In own axes, a 100-wide box dragged east by 20 on an east corner gives sx = 120 / 100 =
        // 1.2. On a west corner, a drag of -20 grows it the same way.
        float dx = drag[2] - drag[0];
        float dy = drag[3] - drag[1];
        boolean west = resizingDirection == ResizingDirection.NORTH_WEST || resizingDirection == ResizingDirection.SOUTH_WEST;
        boolean north = resizingDirection == ResizingDirection.NORTH_WEST || resizingDirection == ResizingDirection.NORTH_EAST;
        // box[4] and box[5] are the bottom-right corner; box[0] and box[1] are the top-left.
        float width = box[4] - box[0];
        float height = box[5] - box[1];
        // A flat box (a straight horizontal or vertical line) keeps its flat side.
        float sx = width == 0 ? 1 : (west ? width - dx : width + dx) / width;
        float sy = height == 0 ? 1 : (north ? height - dy : height + dy) / height;
        if (element instanceof PhotoElement && ((PhotoElement) element).isLockAspectRatio()) {
            // With the aspect ratio locked, the vertical drag is ignored.
            sy = sx;
        }
        // Shrinking to zero or past it is ignored. A dx of -100 on a 100-wide east drag gives sx =
        // 0.
        if (sx <= 0 || sy <= 0) {
            return;
        }
        // Scale in own coordinates about the fixed corner, then back onto the board.
        Matrix m = new Matrix(inverted);
        // The pivot is the corner opposite the dragged one, for example the bottom-right when the
        // north-west corner is dragged.
        m.postScale(sx, sy, west ? box[4] : box[0], north ? box[5] : box[1]);
        Matrix display = new Matrix();
        // inverted maps board to own coordinates, and its inverse maps back to the board.
        inverted.invert(display);
        m.postConcat(display);
        // m is the whole change on the board: from board to own coordinates, then the scale, then
        // back to the board.
        element.applyMatrixForData(m);
    }
}
