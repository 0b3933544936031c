package com.dorvevex.sdk;

import org.json.JSONObject;

/**
 * One entry of an own-network ad's "imagesinfo" list; the views read its URL under two names.
 */
public class ImageInfo implements AdItem, SizedAdImage {
    private String url;
    private int width;
    private int height;

    public static ImageInfo parse(JSONObject json) {
        ImageInfo info = new ImageInfo();
        info.url = json.optString("url");
        info.width = json.optInt("width");
        info.height = json.optInt("height");
        return info;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String getImageUrl() {
        return url;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
