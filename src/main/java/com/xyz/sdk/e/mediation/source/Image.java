package com.xyz.sdk.e.mediation.source;

/** An image of a material: its url and size in px (0 when the network does not say). */
public class Image {
    public final String url;
    private final int width;
    private final int height;

    public Image(String url, int width, int height) {
        this.url = url;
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
