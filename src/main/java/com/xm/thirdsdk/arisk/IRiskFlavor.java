package com.xm.thirdsdk.arisk;

import android.content.Context;

import org.json.JSONObject;

/** A device risk SDK as the app uses it: its lifecycle and the device readings it answers. */
public interface IRiskFlavor {
    void initRiskSdk(Context applicationContext);

    int getSdkType();

    void start();

    void stop();

    String isRoot();

    String getDeviceRestartTime();

    String openPassword();

    JSONObject getAppInfo();
}
