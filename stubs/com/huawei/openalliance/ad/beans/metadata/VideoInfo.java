package com.huawei.openalliance.ad.beans.metadata;

/** Stand-in for the Huawei ads SDK's video bean. */
public class VideoInfo {
    public String url;

    /** The video's URL. */
    public String Code() {
        return url;
    }
}
