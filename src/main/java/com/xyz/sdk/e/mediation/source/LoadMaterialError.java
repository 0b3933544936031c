package com.xyz.sdk.e.mediation.source;

/** Why a load gave no material: a code and a message. */
public class LoadMaterialError {
    private final int code;
    private final String message;

    public LoadMaterialError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return code + ":" + message;
    }
}
