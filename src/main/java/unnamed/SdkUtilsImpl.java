/*
 * Implements the SDK's small utility interfaces in one object: density, logging, activity
 * liveness, repeat-click filtering, network, toasts, app-market and deeplink launching, app info,
 * APK install, memory and device ids. Most methods forward to a platform call or an app helper.
 * gotoAppMarket, handle and startApk launch through start, which turns a missing handler into
 * false. The only mutable state is lastClick, used by notQuickRepeatClick.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import com.drarelin.business.utils.ApkInstaller;
import com.drarelin.business.utils.DimenUtils;
import com.xyz.sdk.e.utils.IAppMarketUtils;
import com.xyz.sdk.e.utils.IAppUtils;
import com.xyz.sdk.e.utils.IDeeplinkUtils;
import com.xyz.sdk.e.utils.IDensityUtils;
import com.xyz.sdk.e.utils.IDeviceUtils;
import com.xyz.sdk.e.utils.IFileUtils;
import com.xyz.sdk.e.utils.ILogUtils;
import com.xyz.sdk.e.utils.INetworkUtils;
import com.xyz.sdk.e.utils.IQuickRepeatClickUtils;
import com.xyz.sdk.e.utils.IToastUtils;
import com.xyz.sdk.e.utils.IUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/** The SDK's small device and app helpers, one object behind each of their component types. */
public class SdkUtilsImpl implements IDensityUtils, ILogUtils, IUtils, IQuickRepeatClickUtils, INetworkUtils,
        IToastUtils, IAppMarketUtils, IDeeplinkUtils, IAppUtils, IFileUtils, IDeviceUtils {
    private static final String TAG = "xyz-sdk";
    /** Clicks closer together than this count as one. */
    private static final long REPEAT_CLICK_MS = 500;
    private long lastClick;

    @Override
    public int dp2px(Context context, float dp) {
        // The context is unused here; DimenUtils does the conversion on its own.
        return DimenUtils.dp2px(dp);
    }

    @Override
    public int px2dp(Context context, float px) {
        // Divides by the screen density and rounds, e.g. 100 px at density 2.75 gives 36.36, so 36
        // dp.
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    @Override
    public int screenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    @Override
    public void d(String msg) {
        d(TAG, msg);
    }

    @Override
    public void d(String tag, String msg) {
        // String.valueOf makes a null message log as the text "null" instead of being passed on as
        // null.
        Log.d(tag, String.valueOf(msg));
    }

    @Override
    public void d(String tag, String msg, Throwable error) {
        Log.d(tag, String.valueOf(msg), error);
    }

    @Override
    public boolean isActivityAlive(Activity activity) {
        // A finishing or destroyed activity counts as not alive, as does null.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    @Override
    public synchronized boolean notQuickRepeatClick() {
        long now = SystemClock.elapsedRealtime();
        // With clicks at 1000, 1300 and 2000 ms, the second gives false (300 < 500) and the third
        // true (700 ≥ 500).
        boolean ok = now - lastClick >= REPEAT_CLICK_MS;
        // lastClick is updated even on a rejected click, so tapping faster than every 500 ms keeps
        // rejecting.
        lastClick = now;
        return ok;
    }

    @Override
    public boolean available(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    @Override
    public void showToast(Context context, int resId, int duration) {
        Toast.makeText(context, resId, duration).show();
    }

    @Override
    public void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    @Override
    public void gotoAppMarket(Context context, String packageName) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    @Override
    public boolean handle(Context context, String deeplink) {
        // An empty or null deeplink returns false without trying a launch.
        return !TextUtils.isEmpty(deeplink) && start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)));
    }

    @Override
    public String appName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    @Override
    public void startApk(Context context, String packageName) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // There is no launch intent when the package is not installed or has no launcher activity,
        // and then nothing is started.
        if (launch != null) {
            start(context, launch);
        }
    }

    @Override
    public void installApk(Context context, String apkPath) {
        ApkInstaller.install(context, apkPath, context.getPackageName());
    }

    @Override
    public String getTotalMemory(Context context, String field) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                // Matching on the field plus a colon keeps a name such as Mem from matching
                // MemTotal.
                if (line.startsWith(field + ":")) {
                    // A line "MemTotal:  3881234 kB" with field MemTotal yields "3881234", the
                    // value in kB as text.
                    return line.substring(field.length() + 1).replace("kB", "").trim();
                }
            }
        } catch (IOException ignored) {
            // Unreadable: null, as for a missing field.
        }
        return null;
    }

    @Override
    public String imei(Context context) {
        return ImeiProvider.get(context);
    }

    @Override
    public String oaid(Context context) {
        return new OaidHelper(context).getOaid();
    }

    @Override
    public String androidId(Context context) {
        return AndroidIdProvider.get(context);
    }

    /** Starts the activity from any context; false when no app takes the intent. */
    private static boolean start(Context context, Intent intent) {
        try {
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application, start
            // an activity.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
