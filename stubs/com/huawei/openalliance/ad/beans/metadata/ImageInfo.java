package com.huawei.openalliance.ad.beans.metadata;

/** Stand-in for the Huawei ads SDK's image bean. */
public class ImageInfo {
    public String url;

    /** The image's URL. */
    public String I() {
        return url;
    }
}
