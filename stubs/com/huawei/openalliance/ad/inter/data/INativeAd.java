package com.huawei.openalliance.ad.inter.data;

/** Stand-in for Huawei Ads' native (feed) ad: the texts the host shows. */
public interface INativeAd {
    String getTitle();

    String getDescription();
}
