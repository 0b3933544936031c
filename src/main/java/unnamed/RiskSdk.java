package unnamed;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.dorvevex.sdk.utils.SystemMarker;

/**
 * Device readings for risk checks. {@link #init} keeps the context and runs the root check;
 * {@link #start}/{@link #stop} follow the Wi-Fi state (WifiStateMonitor). Each reading is taken
 * when asked; one that cannot be read is "".
 */
public class RiskSdk {
    private static Context context;
    /** appId is the risk service's id for the app; the readings do not depend on it. */
    public static void init(Context applicationContext, int appId) {
        context = applicationContext.getApplicationContext();
        RootDetector.detectRoot();
    }

    public static void start() {
        WifiStateMonitor.getInstance(context).register();
    }

    public static void stop() {
        WifiStateMonitor.getInstance(context).unregister();
    }

    public static String isRoot() {
        return RootDetector.getRootState();
    }

    /** When the device last started, in seconds since the epoch (the ad requests' boot mark). */
    public static String getDeviceRestartTime() {
        return SystemMarker.getBootMark();
    }

    /** "1" when the screen lock has a password, PIN or pattern. */
    public static String openPassword() {
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguard != null && keyguard.isKeyguardSecure() ? "1" : "0";
    }

    public static String getLockScreen() {
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguard != null && keyguard.isKeyguardLocked() ? "1" : "0";
    }

    public static String getSsid() {
        return WifiStateMonitor.getInstance(context).getSsid();
    }

    public static String getBssid() {
        return WifiStateMonitor.getInstance(context).getBssid();
    }

    public static String getIpAddress() {
        return WifiStateMonitor.getInstance(context).getIpAddress();
    }

    private static Intent battery() {
        return context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    private static String batteryExtra(String key) {
        Intent battery = battery();
        return battery == null ? "" : String.valueOf(battery.getIntExtra(key, -1));
    }

    /** The charge level in percent. */
    public static String getEle() {
        BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        return manager == null ? "" : String.valueOf(manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY));
    }

    /** The charging status (BatteryManager.BATTERY_STATUS_*). */
    public static String getState() {
        return batteryExtra(BatteryManager.EXTRA_STATUS);
    }

    /** The battery temperature in tenths of a degree Celsius. */
    public static String getTemperature() {
        return batteryExtra(BatteryManager.EXTRA_TEMPERATURE);
    }

    /** The battery health (BatteryManager.BATTERY_HEALTH_*). */
    public static String getBattery() {
        return batteryExtra(BatteryManager.EXTRA_HEALTH);
    }

    /** "1" while plugged into USB. */
    public static String getUsb() {
        Intent battery = battery();
        return battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) == BatteryManager.BATTERY_PLUGGED_USB ? "1" : "0";
    }

    private static TelephonyManager telephony() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getInsertSim() {
        TelephonyManager telephony = telephony();
        return telephony != null && telephony.getSimState() == TelephonyManager.SIM_STATE_READY ? "1" : "0";
    }

    /** The SIM operator's MCC+MNC. */
    public static String getOperatorType() {
        TelephonyManager telephony = telephony();
        return telephony == null ? "" : telephony.getSimOperator();
    }

    public static String getBrightness() {
        return String.valueOf(Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
    }

    public static String getVolume() {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audio == null ? "" : String.valueOf(audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    public static String getCpu() {
        return String.valueOf(Runtime.getRuntime().availableProcessors());
    }

    /** Total bytes of the internal storage. */
    public static String getStorageInternal() {
        return String.valueOf(new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes());
    }

    /** Total bytes of the external storage, "" when it is not mounted. */
    public static String getStorageExternal() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return "";
        }
        return String.valueOf(new StatFs(Environment.getExternalStorageDirectory().getPath()).getTotalBytes());
    }

    /** Total memory in bytes. */
    public static String getMemory() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return String.valueOf(info.totalMem);
    }

    public static String getBoard() {
        return Build.BOARD;
    }

    @SuppressWarnings("deprecation")
    public static String getSerialNumber() {
        return Build.SERIAL;
    }

    public static String getInscribedVersion() {
        return Build.DISPLAY;
    }

    public static String getProductCode() {
        return Build.PRODUCT;
    }

    public static String getBasebandVersion() {
        return Build.getRadioVersion();
    }

    public static String getDeviceName() {
        return Build.DEVICE;
    }

    public static String getCpuAbi() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }
}
