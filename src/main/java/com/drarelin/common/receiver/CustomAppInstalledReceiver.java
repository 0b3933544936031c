package com.drarelin.common.receiver;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dorvevex.sdk.download.DownloadManager;

/**
 * Hears apps being installed: an ad app's download task ends once its package is installed.
 */
public class CustomAppInstalledReceiver extends BroadcastReceiver {
    public static void register(Application application) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        application.registerReceiver(new CustomAppInstalledReceiver(), filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getData() != null) {
            DownloadManager.getInstance().removeTask(intent.getData().getSchemeSpecificPart());
        }
    }
}
