/*
 * Keeps the device's current Wi-Fi SSID, BSSID and IPv4 address in a process-wide singleton.
 * register reads them once and then listens for connectivity broadcasts, re-reading on each one
 * that reports an available active network. The getters return whatever the last successful read
 * stored. register must come before unregister.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

public class WifiStateMonitor {
    /**
     * The literal string "null" remains until a read succeeds, and a later read that finds Wi-Fi
     * off leaves the old values in place.
     */
    String ssid = "null";
    String bssid = "null";
    String ipAddress = "null";

    private Context appContext;

    private WifiStateMonitor(Context context) {
        // Only the application context is kept, so the singleton does not hold on to an activity
        // passed in.
        appContext = context.getApplicationContext();
    }

    private static volatile WifiStateMonitor instance;

    /**
     * Double-checked locking on the volatile field creates a single instance; the context passed
     * to any later call is ignored.
     */
    public static WifiStateMonitor getInstance(Context context) {
        if (instance == null) {
            synchronized (WifiStateMonitor.class) {
                if (instance == null) {
                    instance = new WifiStateMonitor(context);
                }
            }
        }
        return instance;
    }

    public void register() {
        // Reads once before the receiver is registered, so the getters have values without waiting
        // for a broadcast.
        updateWifiInfo();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        appContext.registerReceiver(receiver, intentFilter);
    }

    public void unregister() {
        // Android throws IllegalArgumentException when the receiver is not currently registered,
        // so this must follow register.
        appContext.unregisterReceiver(receiver);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null) {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    // Broadcasts with no active network, or an unavailable one, are ignored, and
                    // the previous values stay.
                    if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                        // getInstance returns the existing singleton here, so the broadcast's
                        // context does not create a new one.
                        getInstance(context).onConnectivityChanged();
                    }
                }
            }
        }
    };

    private void updateWifiInfo() {
        try {
            WifiManager wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                // Values change only when Wi-Fi is enabled and connection info exists; any
                // exception is printed and leaves the previous values.
                if (connectionInfo != null && wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
                    // Android returns the SSID in double quotes when it decodes as text, so one
                    // leading and one trailing quote are removed.
                    ssid = stripAffix(connectionInfo.getSSID(), "\"");
                    bssid = connectionInfo.getBSSID();
                    ipAddress = intToIp(connectionInfo.getIpAddress());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void onConnectivityChanged() {
        updateWifiInfo();
    }

    public String getSsid() {
        return ssid;
    }

    public String getBssid() {
        return bssid;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    private String stripAffix(String content, String affix) {
        // At most one affix is removed from each end, so a quoted abc becomes abc; null or empty
        // input is returned unchanged.
        if (!TextUtils.isEmpty(content)) {
            if (content.startsWith(affix)) {
                content = content.substring(affix.length());
            }
            if (content.endsWith(affix)) {
                content = content.substring(0, content.length() - affix.length());
            }
        }
        return content;
    }

    // The address is stored with its lowest byte first.
    public static String intToIp(int i) {
        // Example: 0x0100A8C0 gives 192.168.0.1. The mask after each shift also clears the sign
        // bits that >> copies in when the top byte is 128 or more.
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }
}
