package com.app.postermaker.lib.cidrawing.mode.transformation;

import android.graphics.RectF;

import com.app.postermaker.eventes.MessageEvent;
import com.app.postermaker.lib.cidrawing.mode.AutoDetectedElementOperationMode;

import org.greenrobot.eventbus.EventBus;

/**
 * Drags the element with the finger. Posts "action_down", "action_move" and "action_up" with the
 * element's box, which the editor uses for its grid and centre guides.
 */
public class MoveMode extends AutoDetectedElementOperationMode {

    public MoveMode(boolean autoDetect) {
        super(autoDetect);
    }

    @Override
    protected void onBeginOperation(float x, float y) {
        // Sent at down, before any move, with the starting box.
        postMessage("action_down");
    }

    @Override
    protected void onOperate(float fromX, float fromY, float toX, float toY) {
        // Each step moves by the change since the last event, so the steps add up to the whole
        // drag.
        element.move(toX - fromX, toY - fromY);
        postMessage("action_move");
    }

    @Override
    protected void onEndOperation(float x, float y) {
        postMessage("action_up");
    }

    private void postMessage(String action) {
        RectF box = element.getBoundingBox();
        // The box is read after the move, in board coordinates.
        EventBus.getDefault().post(new MessageEvent(action, box.left, box.top, box.width(), box.height()));
    }
}
