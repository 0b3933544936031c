/*
 * Adds two int fields, bgRes and rippleRes, to BaseSkin, each with a plain getter and setter; both
 * stay 0 until set.
 */
package com.drarelin.business.setting.bean;

public class MuYuSkinBean extends BaseSkin{
    private int bgRes;
    private int rippleRes;

    public int getBgRes() {
        return bgRes;
    }

    public void setBgRes(int bgRes) {
        this.bgRes = bgRes;
    }

    public int getRippleRes() {
        return rippleRes;
    }

    public void setRippleRes(int rippleRes) {
        this.rippleRes = rippleRes;
    }
}
