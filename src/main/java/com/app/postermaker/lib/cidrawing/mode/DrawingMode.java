package com.app.postermaker.lib.cidrawing.mode;

import android.view.MotionEvent;

/**
 * A way of handling touches on a drawing board: the board's drawing context holds the current one.
 */
public interface DrawingMode {
    void setDrawingBoardId(String boardId);

    /**
     * Returns true when the mode consumed the event.
     */
    boolean onTouchEvent(MotionEvent event);

    void onLeaveMode();
}
