package com.xunmeng.amiibo;

/** Stand-in for Pinduoduo ads' request parameters: position id, size and count. */
public class AdvertParam {
    public final String posId;

    public AdvertParam(String posId, int width, int height, int count) {
        this.posId = posId;
    }
}
