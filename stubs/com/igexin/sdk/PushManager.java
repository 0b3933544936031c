package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import java.util.UUID;

/**
 * Stand-in for the Getui push SDK's entry point. {@link #initialize} gives this install a client
 * id (kept across launches) and hands it to the app's {@link GTIntentService} registered in the
 * manifest; {@link #sendMessage} plays the push server and hands a transparent message to it.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("gt_push", Context.MODE_PRIVATE);
        String clientId = prefs.getString("client_id", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("client_id", clientId).apply();
        }
        deliver(context, new Intent(GTIntentService.ACTION_CLIENT_ID).putExtra(GTIntentService.EXTRA_DATA, clientId));
    }

    /** Delivers a transparent message to the app, as the push server would. */
    public void sendMessage(Context context, byte[] payload) {
        deliver(context, new Intent(GTIntentService.ACTION_MESSAGE).putExtra(GTIntentService.EXTRA_DATA, payload));
    }

    /** Starts the manifest's GTIntentService subclass with the intent; false when there is none. */
    private static boolean deliver(Context context, Intent intent) {
        try {
            ServiceInfo[] services = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES).services;
            if (services != null) {
                for (ServiceInfo service : services) {
                    if (GTIntentService.class.isAssignableFrom(Class.forName(service.name))) {
                        context.startService(intent.setClassName(context, service.name));
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }
}
