/*
 * Receives the draw and touch callbacks that a view forwards to it.
 */
package com.app.postermaker.lib.cidrawing.view;

import android.graphics.Canvas;
import android.view.MotionEvent;

public interface DrawingViewProxy {

    void onDraw(Canvas canvas);
    boolean onTouchEvent(MotionEvent event);

}
