package com.xyz.sdk.e.utils;

/** Guards against double taps. */
public interface IQuickRepeatClickUtils {
    /** False when the previous click was only a moment ago. */
    boolean notQuickRepeatClick();
}
