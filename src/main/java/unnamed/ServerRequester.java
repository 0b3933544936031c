/*
 * Every server call builds a TinkerClientUrl and passes it to fetch. fetch sends it through the
 * injected RequestLoader on one shared background thread or, when no loader was given, through the
 * SDK RequestQueue. Query strings come from query, which merges the params set by putParam with
 * appKey and appVersion under the same lock as putParam. fetchPatchUpdate compares the server's
 * version with the stored one, and only reportDownloadSuccess raises that stored number, so a
 * version is offered again on each check until its download is reported.
 */
package unnamed;

import android.content.Context;

import com.tordavex.sdk.server.RequestLoader;
import com.tordavex.sdk.server.callback.PatchRequestCallback;
import com.tordavex.sdk.server.model.DataFetcher;
import com.tordavex.sdk.server.model.FailPool;
import com.tordavex.sdk.server.model.TinkerClientUrl;
import com.xyz.sdk.e.network.core.Request;
import com.xyz.sdk.e.network.core.RequestQueue;
import com.xyz.sdk.e.network.core.Response;
import com.xyz.sdk.e.network.request.StringRequest;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Talks to the patch server (ApiUrls.BASE + /api/patch/...): the patch check, which offers the
 * server's newest patch while it is newer than the "patch_version" of the "patch_server_config"
 * preferences (recorded once a patch is fetched: reportDownloadSuccess), the dynamic config, and
 * the patch reports. A report that cannot be sent waits in the FailPool
 * and is sent again before the next check. Requests run off the main thread; callbacks run there.
 */
public class ServerRequester {
    private static final String TAG = "Tinker.ServerRequester";
    /**
     * One thread is shared by all instances, so loader calls run one at a time in submission
     * order, and a slow load delays every later request.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final String appKey;
    private final String appVersion;
    private final boolean debug;
    private final RequestLoader loader;
    /**
     * The TreeMap keeps keys sorted, so the query string has a stable order; it is guarded by this
     * object's lock through putParam and query.
     */
    private final Map<String, String> params = new TreeMap<>();
    private final FailPool failPool = new FailPool();

    private ServerRequester(String appKey, String appVersion, boolean debug, RequestLoader loader) {
        this.appKey = appKey;
        this.appVersion = appVersion;
        this.debug = debug;
        this.loader = loader;
    }

    /**
     * Without a loader, fetch uses the SDK's RequestQueue instead of the executor.
     */
    public static ServerRequester create(String appKey, String appVersion, boolean debug) {
        return new ServerRequester(appKey, appVersion, debug, null);
    }

    public static ServerRequester createWithLoader(String appKey, String appVersion, boolean debug, RequestLoader loader) {
        return new ServerRequester(appKey, appVersion, debug, loader);
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public boolean isDebug() {
        return debug;
    }

    public synchronized void putParam(String key, String value) {
        params.put(key, value);
    }

    /** Sends the reports that failed before again; those that fail again stay in the pool. */
    public void prepareFetch() {
        // Each retry uses its own callback rather than report's, so a url that fails again is only
        // logged and is not added to the pool a second time.
        for (final TinkerClientUrl url : failPool.getUrls()) {
            fetch(url, new DataFetcher.DataCallback<String>() {
                @Override
                public void onDataReady(String data) {
                    failPool.remove(url);
                }

                @Override
                public void onLoadFailed(Exception e) {
                    TinkerLog.e(TAG, "report still fails: %s", e.getMessage());
                }
            });
        }
    }

    public void fetchPatchUpdate(final Context context, final PatchRequestCallback callback) {
        final android.content.SharedPreferences prefs =
                context.getSharedPreferences("patch_server_config", Context.MODE_PRIVATE);
        // This is 0 when no download has been recorded yet, so any positive server version counts
        // as new.
        final int current = prefs.getInt("patch_version", 0);
        TinkerClientUrl url = new TinkerClientUrl.ClientUrlBuilder()
                .url(ApiUrls.BASE + "/api/patch/sync?" + query(current)).method("GET").build();
        fetch(url, new DataFetcher.DataCallback<String>() {
            @Override
            public void onDataReady(String content) {
                try {
                    JSONObject answer = new JSONObject(content);
                    // A code other than "0", a missing "data" object or an exception thrown by
                    // onPatchUpgrade all end in onLoadFailed through the catch below.
                    if (!"0".equals(answer.optString("code"))) {
                        throw new IOException("patch check answered " + answer.optString("code"));
                    }
                    JSONObject data = answer.getJSONObject("data");
                    int version = data.optInt("version");
                    // For example, a stored 3 and a server version 5 call onPatchUpgrade(5), while
                    // a server version of 3 or lower calls neither callback.
                    if (version > current && callback != null) {
                        callback.onPatchUpgrade(version);
                    }
                } catch (Exception e) {
                    onLoadFailed(e);
                }
            }

            @Override
            public void onLoadFailed(Exception e) {
                TinkerLog.printErrStackTrace(TAG, e, "patch check failed");
                if (callback != null) {
                    callback.onPatchSyncFail(e);
                }
            }
        });
    }

    public void fetchDynamicConfig(DataFetcher.DataCallback<String> callback) {
        // Passing -1 leaves patchVersion out of the query.
        fetch(new TinkerClientUrl.ClientUrlBuilder().url(ApiUrls.BASE + "/api/patch/config?" + query(-1))
                .method("GET").build(), callback);
    }

    public void reportDownloadSuccess(Integer patchVersion) {
        // The version is stored before the report is sent, so later patch checks treat it as
        // current even if the report itself fails.
        AppContextHolder.getContext().getSharedPreferences("patch_server_config", Context.MODE_PRIVATE).edit()
                .putInt("patch_version", patchVersion).apply();
        report("download", patchVersion, 0);
    }

    public void reportApplySuccess(Integer patchVersion) {
        report("apply", patchVersion, 0);
    }

    public void reportPatchSuccess(Integer patchVersion) {
        report("patch", patchVersion, 0);
    }

    public void reportFail(Integer patchVersion, int errorCode) {
        report("fail", patchVersion, errorCode);
    }

    private void report(String type, Integer patchVersion, int errorCode) {
        // The form body is the query without patchVersion, followed by type, version and code, for
        // example "...&type=fail&version=7&code=2"; success reports send code 0.
        final TinkerClientUrl url = new TinkerClientUrl.ClientUrlBuilder().url(ApiUrls.BASE + "/api/patch/report")
                .method("POST").body(query(-1) + "&type=" + type + "&version=" + patchVersion + "&code=" + errorCode)
                .build();
        fetch(url, new DataFetcher.DataCallback<String>() {
            @Override
            public void onDataReady(String data) {
            }

            @Override
            public void onLoadFailed(Exception e) {
                // Only failures are kept for prepareFetch; a success needs no action.
                failPool.add(url);
            }
        });
    }

    /** appKey, appVersion, the device params and, unless negative, the current patch version. */
    private synchronized String query(int patchVersion) {
        StringBuilder query = new StringBuilder();
        Map<String, String> all = new TreeMap<>(params);
        // These are put after the copied params, so they override any param with the same key, and
        // the loop runs on the private copy.
        all.put("appKey", appKey);
        all.put("appVersion", appVersion);
        if (patchVersion >= 0) {
            all.put("patchVersion", String.valueOf(patchVersion));
        }
        try {
            for (Map.Entry<String, String> e : all.entrySet()) {
                // Only values are URL-encoded, not keys, and String.valueOf turns a null value
                // into "null". For example, version 3 with a "channel" param gives
                // appKey=..&appVersion=..&channel=..&patchVersion=3.
                query.append(query.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
        } catch (IOException e) {
            // UTF-8 is a charset every JVM must support, so this is not expected to occur.
            throw new IllegalStateException(e);
        }
        return query.toString();
    }

    /** Through the given loader, else the SDK's request queue (the url's method and form body). */
    private void fetch(final TinkerClientUrl url, final DataFetcher.DataCallback<String> callback) {
        if (loader == null) {
            // Only "POST" maps to a POST request, and any other method is sent as GET.
            RequestQueue.getInstance(null).enqueue(new StringRequest("POST".equals(url.getMethod()) ? Request.POST : Request.GET,
                    url.getUrl(), new Response.Callback<String>() {
                @Override
                public void onResponse(Response<String> response) {
                    callback.onDataReady(response.body);
                }

                @Override
                public void onErrorResponse(Response<String> response) {
                    callback.onLoadFailed(response.error);
                }
            }) {
                @Override
                public byte[] getBody() {
                    // The request body is the UTF-8 bytes of the url's body string.
                    return url.getBody().getBytes(StandardCharsets.UTF_8);
                }
            });
            // On this path the executor is never used.
            return;
        }
        EXECUTOR.execute(() -> {
            try {
                String body = loader.load(url);
                ThreadUtils.runOnMainThread(() -> callback.onDataReady(body));
            } catch (Exception e) {
                ThreadUtils.runOnMainThread(() -> callback.onLoadFailed(e));
            }
        });
    }
}
