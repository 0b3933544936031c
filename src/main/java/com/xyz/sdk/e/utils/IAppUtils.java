/*
 * Declares app helpers: the app's name, launching an app by package name, and installing an APK
 * from a file path.
 */
package com.xyz.sdk.e.utils;

import android.content.Context;

/** Installed apps: name, start, install. */
public interface IAppUtils {
    String appName(Context context);

    void startApk(Context context, String packageName);

    void installApk(Context context, String apkPath);
}
