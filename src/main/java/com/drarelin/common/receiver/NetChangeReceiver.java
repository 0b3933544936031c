package com.drarelin.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import unnamed.AppEventBus;

/**
 * Tells the app when the network changes: AppEventBus message 1.
 */
public class NetChangeReceiver extends BroadcastReceiver {
    public static void register(Context context) {
        context.registerReceiver(new NetChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppEventBus.getInstance().post(1);
    }
}
