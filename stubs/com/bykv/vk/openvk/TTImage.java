package com.bykv.vk.openvk;

/** Stand-in for Pangle's ad image: url and size. */
public class TTImage {
    private final String url;
    private final int width;
    private final int height;

    public TTImage(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getImageUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
