package com.tencent.tinker.loader;

/** Stand-in for Tinker's runtime exception: a misuse of the patch client's settings. */
public class TinkerRuntimeException extends RuntimeException {
    public TinkerRuntimeException(String message) {
        super(message);
    }
}
