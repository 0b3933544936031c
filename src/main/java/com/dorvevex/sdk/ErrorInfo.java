package com.dorvevex.sdk;

/**
 * Why an own-network ad failed: a server code, or a local (client-side) error.
 */
public class ErrorInfo {
    private final int code;
    private final boolean localError;

    public ErrorInfo(int code, boolean localError) {
        this.code = code;
        this.localError = localError;
    }

    public int getCode() {
        return code;
    }

    public boolean isLocalError() {
        return localError;
    }
}
