package com.xyz.sdk.e.utils;

/** The SDK's debug log. */
public interface ILogUtils {
    void d(String msg);

    void d(String tag, String msg);

    void d(String tag, String msg, Throwable error);
}
