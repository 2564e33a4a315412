/*
 * Until setViewProxy supplies a proxy, the view draws nothing and treats touches as a plain View
 * does. Once a proxy is set, drawing and touches go to it. notifyViewUpdated only schedules a
 * redraw through invalidate, and onDraw runs later.
 */
package com.app.postermaker.lib.cidrawing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The view a board is drawn in; it hands drawing and touches to the board.
 */
public class CiDrawingView extends View implements DrawingView {
    private DrawingViewProxy viewProxy;

    public CiDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setViewProxy(DrawingViewProxy proxy) {
        this.viewProxy = proxy;
    }

    @Override
    public void notifyViewUpdated() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewProxy != null) {
            viewProxy.onDraw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (viewProxy != null) {
            return viewProxy.onTouchEvent(event);
        }
        // Without a proxy, the default View handling decides whether the touch is consumed.
        return super.onTouchEvent(event);
    }
}
