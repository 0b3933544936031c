package com.dorvevex.sdk;

/**
 * Size of the view an own-network ad is shown in.
 */
public class AdSlot {
    protected int width;
    protected int height;

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
