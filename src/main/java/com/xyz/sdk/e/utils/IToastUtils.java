package com.xyz.sdk.e.utils;

import android.content.Context;

/** Short messages to the user. */
public interface IToastUtils {
    void showToast(Context context, int resId, int duration);

    void showToast(Context context, String text, int duration);
}
