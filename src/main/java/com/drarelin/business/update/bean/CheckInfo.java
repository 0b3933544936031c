package com.drarelin.business.update.bean;

/**
 * The answer of the update check: code 0 and the offered version, or no data when the app is up
 * to date.
 */
public class CheckInfo {
    private int code;
    private OtaInfo data;

    public int getCode() {
        return code;
    }

    public OtaInfo getData() {
        return data;
    }
}
