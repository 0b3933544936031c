package com.dorvevex.sdk.download;

import android.content.Context;
import android.text.TextUtils;

import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.utils.IAppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AdEventReporter;
import unnamed.AdInfo;
import unnamed.SdkCore;

/**
 * 任务缓存容器
 */
public class DownloadCache {

    /**
     * Keyed by target package; recentTasks records insertion order.
     */
    private final Map<String, AdInfo> cache = new HashMap<>();
    private final List<AdInfo> recentTasks = new ArrayList<>(10);
    private IAppUtils appUtils;

    public DownloadCache() {
        appUtils = CM.use(IAppUtils.class);
    }

    /**
     * 保存task
     */
    public synchronized void startNewTask(AdInfo task) {
        try {
            // Eviction starts only once the map holds more than 10 entries. It drops the first list
            // entry, which is the oldest, and an empty list throws into the catch.
            if (cache.size() > 10) {
                final AdInfo remove = recentTasks.remove(0);//删除最早的一个
                cache.remove(remove.getTargetPackage());
            }
            // Putting the same target package again replaces the map entry but adds a second list
            // entry.
            cache.put(task.getTargetPackage(), task);

            //追加到列表末尾
            recentTasks.add(task);
        } catch (Exception e) {}
    }

    /**
     * 收到包名事件：上报、移出缓存，必要时启动应用
     */
    public void onPackageRemoved(Context context, String packageName) {

        try {
            JSONObject json = new JSONObject();
            json.put("packageName", packageName);
            // The package name is sent as a JSON object; a failure to report does not stop the
            // removal below.
            AdEventReporter.report(context, "1", json.toString(), 10006, "null", "null", "null",
                "null", "null", "null", "null");
        } catch (Exception e) {}

        final AdInfo adInfo = cache.remove(packageName);
        // Only the first matching list entry is removed.
        for (int i = 0; i < recentTasks.size(); i++) {
            if (TextUtils.equals(recentTasks.get(i).getTargetPackage(), packageName)) {
                recentTasks.remove(i);
                break;
            }
        }

        if (adInfo != null) {
            adInfo.onRemoved();

            // Auto-launch happens only for a cached task, after onRemoved.
            if (adInfo.shouldAutoLaunch()) {
                adInfo.onLaunched();

                appUtils.startApk(SdkCore.getInstance().getContext(), packageName);
            }

        }

    }

}
