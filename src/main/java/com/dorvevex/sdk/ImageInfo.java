package com.dorvevex.sdk;

import org.json.JSONObject;

/**
 * One entry of an own-network ad's "imagesinfo" list.
 */
public class ImageInfo {
    private String url;

    public static ImageInfo parse(JSONObject json) {
        ImageInfo info = new ImageInfo();
        info.url = json.optString("url");
        return info;
    }

    public String getUrl() {
        return url;
    }
}
