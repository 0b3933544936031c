package com.drarelin.business.utils;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Hands a downloaded APK to the system installer, through the FileProvider of the package named;
 * the intent is returned for a notification to open again.
 */
public class ApkInstaller {
    public static Intent install(Context context, String apkPath, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(context, packageName + ".fileprovider", new File(apkPath)), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
        return intent;
    }
}
