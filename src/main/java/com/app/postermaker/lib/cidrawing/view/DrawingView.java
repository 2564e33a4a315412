/*
 * A view that hands its drawing to a proxy and repaints when notified.
 */
package com.app.postermaker.lib.cidrawing.view;

import android.content.Context;

public interface DrawingView {

    void setViewProxy(DrawingViewProxy proxy);
    void notifyViewUpdated();
    Context getContext();

}
