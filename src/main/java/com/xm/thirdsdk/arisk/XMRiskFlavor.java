/*
 * Adapts the static RiskSdk to IRiskFlavor through one lazily created shared instance. initRiskSdk
 * passes the application context to RiskSdk.init. start, stop and the string queries forward
 * directly, and getAppInfo gathers many device readings into a single JSON object.
 */
package com.xm.thirdsdk.arisk;

import android.content.Context;

import org.json.JSONObject;

import unnamed.RiskSdk;

public class XMRiskFlavor implements IRiskFlavor {
    private static volatile XMRiskFlavor mInstance;
    private XMRiskFlavor(){}

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check under the lock stops two threads from each creating one.
     */
    public static XMRiskFlavor getInstance() {
        if (mInstance == null) {
            synchronized (XMRiskFlavor.class) {
                if (mInstance == null) {
                    mInstance = new XMRiskFlavor();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void initRiskSdk(Context applicationContext) {
        RiskSdk.init(applicationContext,165);
    }

    @Override
    public int getSdkType(){
        return 1;
    }

    @Override
    public void start(){
        RiskSdk.start();
    }

    @Override
    public void stop(){
        RiskSdk.stop();
    }

    @Override
    public String isRoot(){
        return RiskSdk.isRoot();
    }
    @Override
    public String getDeviceRestartTime(){
        return RiskSdk.getDeviceRestartTime();
    }
    @Override
    public String openPassword(){
        return RiskSdk.openPassword();
    }

    @Override
    public JSONObject getAppInfo(){
        // Each reading goes under a fixed key. An exception from any put or RiskSdk call is
        // printed and swallowed, so the returned object holds only the keys added before the
        // failure, possibly none.
        JSONObject appInfo = new JSONObject();
        try {
            appInfo.put("ssid",RiskSdk.getSsid());
            appInfo.put("bssid",RiskSdk.getBssid());
            appInfo.put("ipAddress",RiskSdk.getIpAddress());
            appInfo.put("ele",RiskSdk.getEle());
            appInfo.put("state",RiskSdk.getState());
            appInfo.put("temperature",RiskSdk.getTemperature());
            appInfo.put("insertsim",RiskSdk.getInsertSim());
            appInfo.put("operatortype",RiskSdk.getOperatorType());
            appInfo.put("brightness",RiskSdk.getBrightness());
            appInfo.put("volume",RiskSdk.getVolume());
            appInfo.put("usb",RiskSdk.getUsb());

            appInfo.put("cpu",RiskSdk.getCpu());
            appInfo.put("lockscreen",RiskSdk.getLockScreen());
            // Repeats the values from getDeviceRestartTime and openPassword under their own keys.
            appInfo.put("device_restart",RiskSdk.getDeviceRestartTime());
            appInfo.put("open_password",RiskSdk.openPassword());
            appInfo.put("storage_int",RiskSdk.getStorageInternal());
            appInfo.put("storage_ex",RiskSdk.getStorageExternal());
            appInfo.put("memory",RiskSdk.getMemory());
            appInfo.put("battery",RiskSdk.getBattery());
            appInfo.put("board",RiskSdk.getBoard());
            appInfo.put("serialnumber",RiskSdk.getSerialNumber());
            appInfo.put("inscribedversion",RiskSdk.getInscribedVersion());
            appInfo.put("productcode",RiskSdk.getProductCode());
            appInfo.put("basebandversion",RiskSdk.getBasebandVersion());
            appInfo.put("devicename",RiskSdk.getDeviceName());
            appInfo.put("cpuabi",RiskSdk.getCpuAbi());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return appInfo;
    }
}
