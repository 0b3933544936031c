package com.drarelin.common.bean;

import java.util.List;

/**
 * The pictures of a guide, in drawing order, and its button picture.
 */
public class GuideResBean {
    private final List<GuideBitmapRes> bitmapResList;
    private final GuideBitmapRes btnBitmapRes;

    public GuideResBean(List<GuideBitmapRes> bitmapResList, GuideBitmapRes btnBitmapRes) {
        this.bitmapResList = bitmapResList;
        this.btnBitmapRes = btnBitmapRes;
    }

    public List<GuideBitmapRes> getBitmapResList() {
        return bitmapResList;
    }

    public GuideBitmapRes getBtnBitmapRes() {
        return btnBitmapRes;
    }
}
