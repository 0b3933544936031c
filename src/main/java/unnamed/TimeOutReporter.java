/*
 * Keeps a record of ads whose unexposed-tracking URLs may need pinging, and stores it in shared
 * preferences so it survives restarts. Each entry holds an ad's URLs joined by '#', then "@!" and
 * a status. timeOutUrls holds pending entries keyed by ad id, and overUrls holds entries waiting
 * for the delayed report with cause 1002. start registers a request observer that rewrites
 * matching entries to status 1006. It also queues a task that moves pending entries into the
 * delayed list and reports them two minutes later. reportTimeOut sends one entry at once and drops
 * it.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.xyz.sdk.e.biz.common.RequestLifecycleObserver;
import com.xyz.sdk.e.biz.config.IBuildConfig;
import com.xyz.sdk.e.biz.params.IPresetParams;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.network.core.RequestQueue;
import com.xyz.sdk.e.network.core.Response;
import com.xyz.sdk.e.network.request.SimpleRequest;
import com.xyz.sdk.e.thread.ITask;
import com.xyz.sdk.e.thread.ITaskQueue;
import com.xyz.sdk.e.thread.Priority;
import com.xyz.sdk.e.utils.IHandlerUtils;
import com.xyz.sdk.e.utils.ILogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class TimeOutReporter {

    /**
     * Entries waiting for the delayed 1002 report, persisted in the list's toString form, such as
     * "[a, b]".
     */
    private static ArrayList<String> overUrls = new ArrayList<>();
    private static ITaskQueue taskQueue = CM.use(ITaskQueue.class);
    private static ILogUtils logger = CM.use(ILogUtils.class);
    /**
     * Pending entries keyed by ad id, persisted in the map's toString form, such as
     * "{7=u1#u2@!1005}".
     */
    private static HashMap<String, String> timeOutUrls = new HashMap<>();

    private static void saveOverUrls() {
        com.dorvevex.sdk.utils.SpUtils.putString(
                SdkCore.getInstance().getContext(),
                "dsp_porcess_over_urls",
                overUrls.toString()
        );
    }

    /**
     * Any entry whose text contains the given string keeps its URL part and gets status 1006; for
     * example, "u1#u2@!1005" becomes "u1#u2@!1006". Storage is rewritten only when at least one
     * entry changed.
     */
    public static void markOverByUrl(String domain) {
        Set<String> keys = timeOutUrls.keySet();
        if (keys != null && !keys.isEmpty()) {
            boolean modified = false;
            for (String key : keys) {
                String value = timeOutUrls.get(key);
                if (!TextUtils.isEmpty(value) && value.contains(domain)) {
                    String trimmed = value.substring(0, value.indexOf("@!"));
                    String replaced = trimmed + "@!" + "1006";
                    timeOutUrls.put(key, replaced);
                    modified = true;
                }
            }
            if (modified) {
                saveTimeOutUrls();
            }
        }
    }

    private static void loadOverUrls() {
        String raw = com.dorvevex.sdk.utils.SpUtils.getString(
                SdkCore.getInstance().getContext(),
                "dsp_porcess_over_urls",
                ""
        );
        // Accepts only the bracketed form that saveOverUrls writes. Items are trimmed and appended
        // to whatever the list already holds, and the blank item produced by a saved empty list
        // "[]" is skipped.
        if (!TextUtils.isEmpty(raw) && raw.startsWith("[") && raw.endsWith("]")) {
            String inner = raw.replace("[", "").replace("]", "");
            String[] parts = inner.split(",");
            for (String part : parts) {
                if (!TextUtils.isEmpty(part)) {
                    overUrls.add(part.trim());
                }
            }
        }
    }

    /**
     * After every entry is sent, the list is emptied and the empty list is persisted, so the same
     * entries are not reported again on the next start.
     */
    private static void reportOverUrls() {
        for (String entry : overUrls) {
            reportOverEntry(entry);
        }
        overUrls.clear();
        saveOverUrls();
    }

    private static void loadTimeOutUrls() {
        String raw = com.dorvevex.sdk.utils.SpUtils.getString(
                SdkCore.getInstance().getContext(),
                "dsp_time_out_urls",
                ""
        );
        if (!TextUtils.isEmpty(raw)
                && !TextUtils.isEmpty(raw)
                && raw.startsWith("{")
                && raw.endsWith("}")) {
            String inner = raw.replace("{", "").replace("}", "");
            String[] split = inner.split(",");
            for (String part : split) {
                if (!TextUtils.isEmpty(part)) {
                    String pair = part.trim();
                    int idx = pair.indexOf("=");
                    // idx > 0 skips parts with no '=' or an empty key. The value keeps any later
                    // '=' characters; for example, "7=a=b" maps 7 to "a=b".
                    if (idx > 0 && idx < pair.length()) {
                        String k = pair.substring(0, idx);
                        String v = pair.substring(idx + 1);
                        timeOutUrls.put(k, v);
                    }
                }
            }
        }
    }

    private static void saveTimeOutUrls() {
        com.dorvevex.sdk.utils.SpUtils.putString(
                SdkCore.getInstance().getContext(),
                "dsp_time_out_urls",
                timeOutUrls.toString()
        );
    }

    /**
     * Every pending entry, including those loaded from storage, is treated as unresolved and moved
     * into the delayed list. Both stores are then rewritten and the report is scheduled.
     */
    private static void processPending() {
        loadTimeOutUrls();
        loadOverUrls();
        if (!timeOutUrls.isEmpty()) {
            for (String value : timeOutUrls.values()) {
                overUrls.add(value);
            }
            timeOutUrls.clear();
        }
        // With nothing to report, storage is left unchanged and no delayed report is scheduled.
        if (overUrls.isEmpty()) {
            return;
        }
        saveTimeOutUrls();
        saveOverUrls();
        IHandlerUtils handlerUtils = CM.use(IHandlerUtils.class);
        Handler handler = handlerUtils.mainHandler();
        // 120000 ms is two minutes; the runnable runs on the main handler but only queues the
        // sending tasks.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                TimeOutReporter.reportOverUrls();
            }
        }, 120_000L);
    }

    /**
     * An item with no unexposed URLs builds an empty entry and is skipped. An item whose id is
     * already pending replaces the earlier entry, and storage is rewritten even when nothing was
     * added.
     */
    public static void addTimeOutUrls(List<AdData> items) {
        for (AdData item : items) {
            String entry = buildUrlEntry(item);
            if (!TextUtils.isEmpty(entry)) {
                String key = item.getId();
                timeOutUrls.put(key, entry);
            }
        }
        saveTimeOutUrls();
    }

    /**
     * The status is "null" without error info, "1005" for a local error, and otherwise "1004@!"
     * plus the error code, such as "1004@!204".
     */
    private static String statusOf(AdData request) {
        com.dorvevex.sdk.ErrorInfo errorInfo = request.getErrorInfo();
        if (errorInfo == null) {
            return "null";
        }
        if (errorInfo.isLocalError()) {
            return "1005";
        }
        return "1004" + "@!" + errorInfo.getCode();
    }

    private static void removeEntry(String key) {
        timeOutUrls.remove(key);
        saveTimeOutUrls();
    }

    // Entry format: urls joined by '#', then "@!" and the status.
    private static String buildUrlEntry(AdData request) {
        boolean installed = request.isAppInstalled();
        List<String> pingList = request.getUnexposedUrls();
        String result = "";
        if (pingList != null && !pingList.isEmpty()) {
            String composite = "";
            for (String url : pingList) {
                // Width, height and the download macro become 0, and the install macro becomes 1
                // or 0 from isAppInstalled.
                String replaceWidth = url.replace("__WIDTH__", "0" + "");
                String replaceHeight = replaceWidth.replace("__HEIGHT__", "0" + "");
                String replaceDown = replaceHeight.replace("__DOWNSILE__", "0");
                String replaceFlag = replaceDown.replace(
                        "__SILPKGEXIST__",
                        installed ? "1" : "0"
                );
                composite += replaceFlag + "#";
            }
            // Removes the trailing '#'; for example, URLs a and b with a local error give
            // "a#b@!1005".
            composite = composite.substring(0, composite.length() - 1)
                    + "@!" + statusOf(request);
            result = composite;
        }
        return result;
    }

    private static void sendTimeOutReport(String key, int code) {
        String data = timeOutUrls.get(key);
        if (data == null) {
            return;
        }
        // Splitting on "@!" yields the URL part and the first status token, so a status of
        // "1004@!204" yields parts[1] "1004".
        String[] parts = data.split("@!");
        if (parts.length < 2) {
            return;
        }
        String urlsRaw = parts[0];
        String[] urls = null;
        if (urlsRaw != null) {
            urls = urlsRaw.split("#");
        }
        if (urls == null) {
            return;
        }
        String status = parts[1];
        String cause;
        // Code 2 gives "1003-" plus the status, and any other code gives "1001-"; for example,
        // code 2 with status 1005 gives "1003-1005".
        if (code == 2) {
            cause = "1003" + "-" + status;
        } else {
            cause = "1001" + "-" + status;
        }
        sendUrls(Arrays.asList(urls), cause);
        // The entry is removed as soon as the pings are queued, whatever their outcome.
        removeEntry(key);
    }

    public static void start() {
        // Each request start reported to this observer marks matching pending entries with status
        // 1006.
        CM.register(RequestLifecycleObserver.class, new RequestLifecycleObserver() {
            @Override
            public void onStartRequest(String url) {
                TimeOutReporter.markOverByUrl(url);
            }
        });
        taskQueue.enqueue(new ITask() {
            @Override
            public Priority priority() {
                return Priority.NORMAL;
            }

            @Override
            public void run() {
                TimeOutReporter.processPending();
            }

            @Override
            public String name() {
                return "XmUnShowHelper";
            }
        });
    }

    /**
     * One timestamp is shared by every URL in a call and replaces __TS__, while the cause, for
     * example "1002-1006", replaces __UNEXPOSED_CAUSE__. Each request carries the preset
     * User-Agent.
     */
    private static void sendUrls(final List<String> urls, final String cause) {
        ITask task = new ITask() {
            @Override
            public Priority priority() {
                return Priority.NORMAL;
            }

            @Override
            public void run() {
                if (urls != null && !urls.isEmpty()) {
                    long ts = System.currentTimeMillis();
                    HashMap<String, String> headers = new HashMap<>();
                    IPresetParams presetParams = CM.use(IPresetParams.class);
                    headers.put("User-Agent", presetParams.ua());
                    for (String url : urls) {
                        String target = url.replace("__TS__", ts + "");
                        String finalUrl = target.replace("__UNEXPOSED_CAUSE__", cause);
                        SimpleRequest request = new SimpleRequest(
                                0,
                                finalUrl,
                                Collections.EMPTY_MAP,
                                headers,
                                new Response.Callback<String>() {
                                    // Both outcomes are only logged, and only in debug builds;
                                    // nothing is retried or recorded.
                                    @Override
                                    public void onErrorResponse(Response<String> response) {
                                        IBuildConfig buildConfig = CM.use(IBuildConfig.class);
                                        if (buildConfig.isDebug()) {
                                            ILogUtils log = logger;
                                            String tag = "DorveVexTimeOutReportTask";
                                            String body = response.body;
                                            log.d(tag, "" + body);
                                        }
                                    }

                                    @Override
                                    public void onResponse(Response<String> response) {
                                        IBuildConfig buildConfig = CM.use(IBuildConfig.class);
                                        if (buildConfig.isDebug()) {
                                            ILogUtils log = logger;
                                            String tag = "DorveVexTimeOutReportTask";
                                            String body = response.body;
                                            log.d(tag, "" + body);
                                        }
                                    }
                                }
                        );
                        Context context = SdkCore.getInstance().getContext();
                        RequestQueue.getInstance(context).enqueue(request);
                    }
                }
            }

            @Override
            public String name() {
                return "DorveVexTimeOutReportTask";
            }
        };
        SdkCore.getInstance().submitTask(task);
    }

    private static void reportOverEntry(String data) {
        String[] parts = data.split("@!");
        if (parts.length < 2) {
            return;
        }
        String raw = parts[0];
        String[] urls = null;
        if (raw != null) {
            urls = raw.split("#");
        }
        if (urls == null) {
            return;
        }
        String status = parts[1];
        // Delayed reports always use cause 1002; for example, "u1@!1006" pings u1 with
        // "1002-1006".
        String cause = "1002" + "-" + status;
        sendUrls(Arrays.asList(urls), cause);
    }

    /**
     * Drops the pending entry for this ad id without sending anything, and persists the change.
     */
    public static void removeTimeOut(String key) {
        removeEntry(key);
    }

    /**
     * Sends and drops the entry now; an unknown id, or an entry without "@!", is ignored.
     */
    public static void reportTimeOut(String key, int code) {
        sendTimeOutReport(key, code);
    }
}
