package com.app.postermaker.model;

/**
 * A named output size in pixels, looked up in Constants.SAMPLE_SIZES.
 */
public class SampleSettings {

    private int width;
    private int height;

    /**
     * POSTER uses 1080 by 1920, a 9:16 portrait.
     */
    public SampleSettings(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
