/*
 * Holds the success and failure callback names that a page registers for one event; the bridge
 * copies both into each result it posts back.
 */
package com.drarelin.business.nativeh5.dsbridge;

public class CallbackInfo {
    private String callback;
    private String failCallback;

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public String getFailCallback() {
        return failCallback;
    }

    public void setFailCallback(String failCallback) {
        this.failCallback = failCallback;
    }
}
