package com.qq.e.comm.util;

/** Stand-in for GDT's (Tencent Ads) load error: its message. */
public class AdError {
    private final String errorMsg;

    public AdError(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
