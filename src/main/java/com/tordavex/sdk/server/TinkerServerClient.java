/*
 * Fetches patch updates and dynamic config through a ServerRequester and reports patch download,
 * patch, apply and failure events back through it. Each fetch kind is throttled by its own
 * last-check timestamp in the "patch_server_config" SharedPreferences, and a stored value of -1
 * turns that kind off until cleanLocalStore wipes the file. init must run once before getInstance.
 * The constructor picks the requester's loader and attaches device details as request parameters.
 * A fetch goes ahead if it is forced, if the requester is in debug mode or if its interval has
 * passed, and each fetch first checks whether the crash count should be reset.
 */
package com.tordavex.sdk.server;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;

import com.tencent.tinker.loader.TinkerRuntimeException;
import com.tordavex.sdk.server.callback.ConfigRequestCallback;
import com.tordavex.sdk.server.callback.PatchRequestCallback;
import com.tordavex.sdk.server.model.DataFetcher;
import com.tordavex.sdk.server.utils.AppInfoUtils;
import com.tordavex.sdk.server.utils.DebugFlags;
import com.tordavex.sdk.util.FetchScheduler;
import com.tordavex.sdk.util.CrashRecord;
import com.tordavex.sdk.util.NetworkUtils;
import com.tordavex.sdk.util.AppContext;

import unnamed.ServerRequester;
import unnamed.TinkerLog;

public class TinkerServerClient {
    private final static String TAG = "Tinker.ServerClient";
    private final ServerRequester requester;
    private final PatchRequestCallback patchCallback;
    private final FetchScheduler handler;
    /**
     * Volatile so the double-checked locking in init publishes a fully built client to other
     * threads.
     */
    private static volatile TinkerServerClient instance = null;

    /**
     * Defaults to 3 hours, or 10,800,000 ms, and is changed by setFetchIntervalHours.
     */
    private long fetchIntervalMs = 3L * 60L * 60L * 1000L;
    /**
     * Also 3 hours by default; setDynamicConfigIntervalHours changes it and, unlike the patch
     * interval, also accepts 0.
     */
    private long dynamicConfigIntervalMs = 3L * 60L * 60L * 1000L;

    public TinkerServerClient(Context context, PatchRequestCallback patchCallback, RequestLoader requestLoader) {
        boolean debug = DebugFlags.getInstance(context).isDebug();
        String appVersion = AppInfoUtils.getAppVersion(context);
        String appKey = AppInfoUtils.getAppKey(context);
        TinkerLog.i(TAG, String.format("installTinkerServer, debug value: %b, appVersion: %s, appKey: %s", debug, appVersion, appKey));
        // A null loader falls back to the requester's default factory.
        if (requestLoader != null) {
            this.requester = ServerRequester.createWithLoader(appKey, appVersion, debug, requestLoader);
        } else {
            this.requester = ServerRequester.create(appKey, appVersion, debug);
        }
        this.patchCallback = patchCallback;
        // Bound to the main looper; only fetchPatchWithInterval uses it.
        this.handler = new FetchScheduler(Looper.getMainLooper());
        // The wifi flag is read once here, so it reflects the network at construction and not at
        // each later request.
        addDeviceInfo();

    }


    /**
     * Writes the -1 marker that fetchPatchUpdate checks before doing anything, and returns whether
     * the commit succeeded.
     */
    private boolean disableFetchPatchUpdate() {
        TinkerLog.i(TAG, "Warning, disableFetchPatchUpdate");
        Context context = AppContext.getContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("patch_server_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        return editor.putLong("fetch_patch_last_check", -1L).commit();
    }

    public static TinkerServerClient getInstance() {
        if (instance == null)
            throw new RuntimeException("Please invoke init Tinker Client first");
        return instance;
    }

    /**
     * @param patchCallback 服务端请求回调
     * @param requestLoader 请求的实现类
     * @return TinkerServerClient
     */
    public static TinkerServerClient init(Context context, PatchRequestCallback patchCallback, RequestLoader requestLoader) {
        // A second init throws at once, so the locked double check below only matters when threads
        // race the first init.
        if (instance != null)
            throw new RuntimeException("tinker server client is already init");
        if (instance == null) {
            synchronized (TinkerServerClient.class) {
                if (instance == null) {
                    instance = new TinkerServerClient(context, patchCallback, requestLoader);
                }
            }
        }
        return instance;
    }

    /**
     * The duration is the time since the last check. Under one hour nothing happens; otherwise any
     * positive crash count is reset to zero. For example, a last check two hours ago (7,200,000
     * ms) with 3 recorded crashes resets the count.
     */
    private void checkPatchCrashTime(long duration) {
        if (duration < 60 * 60 * 1000) {
            return;
        }
        CrashRecord crashRecord = CrashRecord.getInstance();
        Integer crashCount = crashRecord.getCrashCount();
        if (crashCount > 0) {
            TinkerLog.i(TAG, "checkPatchCrashTime, reset patch version %d, crash %d to 0", crashRecord.getPatchVersion(), crashRecord.getCrashCount());
            crashRecord.resetCrashCount();
        }
    }



    /**
     * Shares the requester's parameter store with addRequestParam.
     */
    private void addDeviceInfo() {
        Context context = AppContext.getContext();
        requester.putParam("wifi", NetworkUtils.isWifi(context) ? "1" : "0");
        requester.putParam("sdk", String.valueOf(Build.VERSION.SDK_INT));
        requester.putParam("brand", Build.BRAND);
        requester.putParam("model", Build.MODEL);
        requester.putParam("cpu", Build.CPU_ABI);
    }


    private boolean disableFetchDynamicConfig() {
        TinkerLog.i(TAG, "Warning, disableFetchDynamicConfig");
        Context context = AppContext.getContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("patch_server_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        return editor.putLong("dynamic_config_last_check", -1L).commit();
    }




    /**
     * -1 disables patch fetching, and 1 to 24 sets the interval; 0 and any other value throw. For
     * example, 6 becomes 6 × 3600 × 1000 = 21,600,000 ms, and the long literals keep the product
     * from overflowing int.
     */
    public void setFetchIntervalHours(int hours) {
        if (hours == -1) {
            disableFetchPatchUpdate();
        } else if (hours > 0 && hours <= 24) {
            fetchIntervalMs = hours * 3600L * 1000L;
        } else {
            throw new TinkerRuntimeException("hours must be between 1 and 24");
        }
    }

    public void fetchDynamicConfig(final ConfigRequestCallback configRequest, boolean force) {
        if (!hasValidParams()) {
            TinkerLog.e(TAG, "check parameter fail, appKey or appVersion is null, fetchDynamicConfig just return");
            return;
        }

        Context context = AppContext.getContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("patch_server_config", Context.MODE_PRIVATE);
        // A missing key reads as 0, so on the first run the duration equals the current epoch time
        // and always exceeds the interval.
        long lastCheck = sharedPreferences.getLong("dynamic_config_last_check", 0L);

        // The -1 marker from disableFetchDynamicConfig stops the method before the crash check and
        // the request.
        if (lastCheck == -1L) {
            TinkerLog.i(TAG, "tinker with config is disabled, with never check flag!");
            return;
        }

        long duration = System.currentTimeMillis() - lastCheck;

        checkPatchCrashTime(duration);

        // The timestamp is committed before the request starts, so a request that fails still
        // waits a full interval before the next unforced attempt.
        if (force || requester.isDebug() || duration >= dynamicConfigIntervalMs) {
            sharedPreferences.edit().putLong("dynamic_config_last_check", System.currentTimeMillis()).commit();
            requester.fetchDynamicConfig(new DataFetcher.DataCallback<String>() {
                @Override
                public void onLoadFailed(Exception e) {
                    if (configRequest != null)
                        configRequest.onFail(e);
                }
                @Override
                public void onDataReady(String content) {
                    if (configRequest != null) {
                        // The raw server string is parsed by AppInfoUtils before it reaches the
                        // caller.
                        configRequest.onSuccess(AppInfoUtils.parseDynamicConfig(content));
                    }
                }
            });
        } else {
            // Logs the seconds still to wait; with a 3-hour interval and a check one hour ago it
            // prints 7200.
            TinkerLog.i(TAG, "tinker with dynamic config should wait interval %ss", (dynamicConfigIntervalMs - duration) / 1000L);
        }
    }

    public void reportPatchDownloadSuccess(Integer patchVersion) {
        if (!hasValidParams()) {
            TinkerLog.e(TAG, "check parameter fail, appKey or appVersion is null, reportPatchDownloadSuccess is ignored");
            return;
        }
        TinkerLog.i(TAG, "tinker server report patch download success, patchVersion:%d", patchVersion);
        requester.reportDownloadSuccess(patchVersion);

    }

    public void reportPatchFail(Integer patchVersion, int errorCode) {
        if (!hasValidParams()) {
            TinkerLog.e(TAG, "check parameter fail, appKey or appVersion is null, reportPatchFail just return");
            return;
        }
        TinkerLog.e(TAG, "tinker server report patch fail, patchVersion:%d, errorCode:%d", patchVersion, errorCode);
        requester.reportFail(patchVersion, errorCode);
    }


    /**
     * Lets callers add request parameters alongside the device ones set in the constructor.
     */
    public void addRequestParam(String key, String value) {
        requester.putParam(key, value);
    }

    /**
     * @param force 是否强制更新
     */
    public void fetchPatchUpdate(boolean force) {
        if (!hasValidParams()) {
            TinkerLog.e(TAG, "check parameter fail, appKey or appVersion is null, fetchPatchUpdate just return");
            return;
        }
        Context context = AppContext.getContext();
        // Final because the anonymous-class style used elsewhere requires it; here it is read only
        // inside this method.
        final SharedPreferences sharedPreferences = context.getSharedPreferences("patch_server_config", Context.MODE_PRIVATE);
        long lastCheck = sharedPreferences.getLong("fetch_patch_last_check", 0L);

        if (lastCheck == -1L) {
            TinkerLog.i(TAG, "tinker update is disabled, with never check flag!");
            return;
        }

        long duration = System.currentTimeMillis() - lastCheck;

        checkPatchCrashTime(duration);
        // prepareFetch runs even when the interval blocks the fetch below.
        this.requester.prepareFetch();
        // Same gate as fetchDynamicConfig, but against fetchIntervalMs, and the result goes to the
        // callback given to the constructor.
        if (force || requester.isDebug() || duration >= fetchIntervalMs) {
            sharedPreferences.edit().putLong("fetch_patch_last_check", System.currentTimeMillis()).commit();
            requester.fetchPatchUpdate(context, patchCallback);
        } else {
            TinkerLog.i(TAG, "tinker sync should wait interval %ss", (fetchIntervalMs - duration) / 1000L);
        }
    }


    /**
     * 设置获取动态配置的时间间隔
     *
     * @param hours 小时数：setDynamicConfigIntervalHours(-1)表示停止获取动态配置
     */
    public void setDynamicConfigIntervalHours(int hours) {
        // -1 disables; unlike setFetchIntervalHours, 0 is accepted and makes every call fetch,
        // because any duration of zero or more passes the interval check.
        if (hours == -1) {
            disableFetchDynamicConfig();
        } else if (hours >= 0 && hours <= 24) {
            dynamicConfigIntervalMs = hours * 3600L * 1000L;
        } else {
            throw new TinkerRuntimeException("hours must be between 0 and 24");
        }
    }


    public void reportPatchApplySuccess(Integer patchVersion) {
        if (!hasValidParams()) {
            TinkerLog.e(TAG, "check parameter fail, appKey or appVersion is null, reportPatchApplySuccess is ignored");
            return;
        }
        TinkerLog.i(TAG, "tinker server report patch apply success, patchVersion:%d", patchVersion);
        requester.reportApplySuccess(patchVersion);
    }

    /**
     * Every fetch, report and cleanup method calls this first and returns early when either value
     * is null.
     */
    public boolean hasValidParams() {
        return (requester.getAppKey() != null && requester.getAppVersion() != null);
    }

    /**
     * 清除本地已拉取的补丁，不会清除服务器端的补丁
     *
     * @return 是否清除成功
     */
    public boolean cleanLocalStore() {
        if (!hasValidParams()) {
            TinkerLog.e(TAG, "check parameter fail, appKey or appVersion is null, fetchDynamicConfig just return");
            return false;
        }
        Context context = AppContext.getContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("patch_server_config", Context.MODE_PRIVATE);
        TinkerLog.i(TAG, "cleanLocalStore");
        // Clearing the whole preferences file also removes both last-check timestamps, the -1
        // disable markers and the FailPool's "conn_fail_pool" entry. Because && short-circuits,
        // the crash record is left alone if the preferences commit fails.
        return sharedPreferences.edit().clear().commit() && CrashRecord.getInstance().clear(context);
    }


    public String getAppVersion() {
        return requester.getAppVersion();
    }

    public void reportPatchPatchSuccess(Integer patchVersion) {
        if (!hasValidParams()) {
            TinkerLog.e(TAG, "Check parameter fail, appKey or appVersion is null, reportPatchPatchSuccess is ignored");
            return;
        }
        TinkerLog.i(TAG, "Tinker server report patch patch success, patchVersion:%d", patchVersion);
        requester.reportPatchSuccess(patchVersion);
    }

    public void fetchPatchWithInterval() {
        if (!hasValidParams()) {
            TinkerLog.e(TAG, "check parameter fail, appKey or appVersion is null, fetchPatchWithInterval just return");
            return;
        }
        // Schedules with the patch interval as it stands at call time.
        handler.schedule(fetchIntervalMs);
    }


}
