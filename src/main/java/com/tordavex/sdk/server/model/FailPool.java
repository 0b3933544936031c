/*
 * Keeps up to four failed client requests, each holding a URL, body and method, and mirrors them
 * as a JSON array under "conn_fail_pool" in the shared "patch_server_config" preferences. Every
 * public method is synchronized and first calls loadFromPrefs, which fills the list from storage
 * only once per instance. After that the in-memory list is the source of truth, and each add or
 * remove rewrites the whole stored array from it.
 */
package com.tordavex.sdk.server.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tordavex.sdk.util.AppContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.TinkerLog;

public class FailPool {

    private final static String TAG = "Tinker.FailPool";

    private final List<TinkerClientUrl> failedUrls = Collections.synchronizedList(new ArrayList<TinkerClientUrl>());

    private AtomicBoolean loaded = new AtomicBoolean(false);

    /**
     * Entries whose toJSONObject returns null are left out of the stored array, so they are lost
     * after a restart.
     */
    private boolean saveToPrefs(Context context) {
        ArrayList<JSONObject> urlsJson = new ArrayList<>();

        for (int i = 0; i < failedUrls.size(); i++) {
            TinkerClientUrl url = failedUrls.get(i);
            JSONObject urlJson = url.toJSONObject();
            if (urlJson != null) {
                urlsJson.add(urlJson);
            }
        }
        JSONArray urlsArray = new JSONArray(urlsJson);
        SharedPreferences sharedPreferences = context.getSharedPreferences("patch_server_config", Context.MODE_PRIVATE);
        return sharedPreferences.edit().putString("conn_fail_pool", urlsArray.toString()).commit();
    }

    private void loadFromPrefs() {
        // The flag flips before parsing and stays true even if parsing fails, so a bad stored
        // value is never re-read.
        if (loaded.compareAndSet(false, true)) {
            Context context = AppContext.getContext();
            SharedPreferences sharedPreferences = context.getSharedPreferences("patch_server_config", Context.MODE_PRIVATE);
            String connFailPool = sharedPreferences.getString("conn_fail_pool", "");
            try {
                if (!TextUtils.isEmpty(connFailPool)) {
                    JSONArray urlsArray = new JSONArray(connFailPool);
                    for (int i = 0; i < urlsArray.length(); i++) {
                        JSONObject urlJson = urlsArray.getJSONObject(i);
                        String url = urlJson.getString("url");
                        String body = urlJson.getString("body");
                        // Each stored object must have url, body and method keys; a missing one
                        // throws and lands in the catch.
                        String method = urlJson.getString("method");
                        failedUrls.add(new TinkerClientUrl.ClientUrlBuilder().url(url).body(body).method(method).build());
                    }
                }
            } catch (Throwable e) {
                // Overwrites the unreadable string with whatever entries parsed before the
                // failure, so the next process starts from valid JSON.
                saveToPrefs(context);
                TinkerLog.printErrStackTrace(TAG, e, "parse failsPool fail");
            }
        }
    }

    public synchronized ArrayList<TinkerClientUrl> getUrls() {
        loadFromPrefs();
        // Returns a copy so callers can iterate without holding the lock while other threads add
        // or remove.
        return new ArrayList<>(failedUrls);
    }

    public synchronized void add(TinkerClientUrl url) {
        loadFromPrefs();
        // Evicts the oldest entry at index 0 to keep at most four; adding a fifth URL drops the
        // first one added.
        if (failedUrls.size() >= 4) {
            failedUrls.remove(0);
        }
        this.failedUrls.add(url);
        saveToPrefs(AppContext.getContext());
    }

    public synchronized int size() {
        loadFromPrefs();
        return this.failedUrls.size();
    }


    public synchronized void remove(TinkerClientUrl url) {
        loadFromPrefs();
        this.failedUrls.remove(url);
        // Storage is rewritten even when nothing matched and was removed.
        saveToPrefs(AppContext.getContext());
    }
}
