/*
 * Ad content held in public fields, each returned unchanged by one getter.
 */
package com.huawei.openalliance.ad.beans.metadata;

import java.util.List;

/** Stand-in for the Huawei ads SDK's ad content bean. */
public class MetaData {
    public String title, description;
    public VideoInfo videoInfo;
    public ApkInfo apkInfo;
    public List<ImageInfo> icons, images;

    public String I() {
        return title;
    }

    public String Z() {
        return description;
    }

    public VideoInfo V() {
        return videoInfo;
    }

    public ApkInfo c() {
        return apkInfo;
    }

    public List<ImageInfo> B() {
        return icons;
    }

    public List<ImageInfo> b() {
        return images;
    }
}
