package com.dorvevex.sdk;

import org.json.JSONObject;

/**
 * One entry of an own-network ad's "imagesinfo" list; the views read its URL under three names.
 */
public class ImageInfo implements AdItem, xooO {
    private String url;

    public static ImageInfo parse(JSONObject json) {
        ImageInfo info = new ImageInfo();
        info.url = json.optString("url");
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
    public String OoOoxoo() {
        return url;
    }
}
