package com.app.postermaker.eventes;

/**
 * Carries a touch action of the drawing board ("action_down", "action_move", "action_up",
 * "action_no") with the left, top, width and height of the element being moved.
 */
public class MessageEvent {


    String action;
    float locX;
    float locY;
    float width;
    float height;

    /**
     * locX and locY are the element's left and top, and width and height its size. They are in the
     * sender's units and none is checked.
     */
    public MessageEvent(String action, float locX, float locY, float width, float height) {
        this.action = action;
        this.locX = locX;
        this.locY = locY;
        this.width = width;
        this.height = height;
    }

    public String getAction() {
        return action;
    }

    public float getLocX() {
        return locX;
    }

    public float getLocY() {
        return locY;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }




}
