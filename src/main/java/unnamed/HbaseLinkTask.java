/*
 * Fetches a configuration document at most once per calendar day and hands the reply to the SDK
 * config. Each time the app comes to the foreground, the shared callback submits a new task and
 * asks the app-list reporter to report if due. The task compares today's date with the last
 * successful request date in shared preferences. It then posts device and app identifiers,
 * encrypted when an encryptor exists, to the link URL. Only a non-empty decrypted reply records
 * today's date, so a failed or empty reply lets a later foreground try again.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.xyz.sdk.e.IFullCustomParams;
import com.xyz.sdk.e.biz.common.IEncryptFunction;
import com.xyz.sdk.e.biz.config.ILinksProvider;
import com.xyz.sdk.e.biz.params.IPresetParams;
import com.xyz.sdk.e.common.AppStateCallback;
import com.xyz.sdk.e.common.ISPUtils;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.network.core.RequestQueue;
import com.xyz.sdk.e.network.core.Response;
import com.xyz.sdk.e.network.request.SimpleRequest;
import com.xyz.sdk.e.thread.ITask;
import com.xyz.sdk.e.thread.ITaskQueue;
import com.xyz.sdk.e.thread.Priority;
import com.xyz.sdk.e.utils.IStringUtils;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class HbaseLinkTask implements ITask {
    /**
     * Foreground transitions are the only trigger for this task shown here; background transitions
     * do nothing.
     */
    public static AppStateCallback appStateCallback = new AppStateCallback() {
        @Override
        public void onAppForeground(Activity act) {
            HbaseLinkTask.register();
            AppListReporter.reportAppListIfDue();
        }

        @Override
        public void onAppBackground(Activity act) {

        }
    };
    private IStringUtils stringUtils = CM.use(IStringUtils.class);
    private ITaskQueue taskQueue = CM.use(ITaskQueue.class);
    private IEncryptFunction encryptor = CM.use(IEncryptFunction.class);
    private ISPUtils spUtils = CM.use(ISPUtils.class);

    @Override
    public Priority priority() {
        return Priority.NORMAL;
    }

    @Override
    public void run() {
        // The day key is formatted as year-month-day in the default time zone and compared as a
        // string with the stored value. A null stored value, meaning no success yet, never
        // matches, so the request goes ahead.
        final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String lastReq = this.spUtils.getString(SdkCore.getInstance().getContext(), "key_last_req_time", null);
        if (!today.equals(lastReq)) {
            Map<String, String> paramsMap;
            String url = CM.use(ILinksProvider.class).hbaseLinkUrl(SdkCore.getInstance().getContext());
            // When the configured URL is not accepted as an HTTP URL, the run ends without a
            // request and without touching the stored date.
            if (this.stringUtils.isHttpUrl(url)) {
                paramsMap = new HashMap<>();
                IPresetParams presetParams = CM.use(IPresetParams.class);
                IFullCustomParams fullCustomParams = CM.use(IFullCustomParams.class);
                paramsMap.put("ime", this.stringUtils.notNull(presetParams.imei()));
                paramsMap.put("os", "android");
                paramsMap.put("uniqueid", this.stringUtils.notNull(presetParams.androidId()));
                paramsMap.put("apptypeid", this.stringUtils.notNull(fullCustomParams.appTypeId()));
                paramsMap.put("oaid", this.stringUtils.notNull(fullCustomParams.oaid()));
                paramsMap.put("aaid", this.stringUtils.notNull(fullCustomParams.aaid()));
                paramsMap.put("hispidc", this.stringUtils.notNull(presetParams.hispidc()));
                paramsMap.put("hiscidc", this.stringUtils.notNull(presetParams.hiscidc()));
                Map<String, String> params;
                // Without an encryptor the identifiers are sent as they are, and the reply below
                // is also read without decryption.
                if (this.encryptor != null) {
                    params = this.encryptor.encryptParams(paramsMap);
                } else {
                    params = paramsMap;
                }
                SimpleRequest simpleRequest = new SimpleRequest(1, url, params, Collections.EMPTY_MAP, new Response.Callback<String>() {
                    @Override
                    public void onResponse(Response<String> response) {
                        try {
                            String base = response.body;
                            if (HbaseLinkTask.this.encryptor != null) {
                                base = HbaseLinkTask.this.encryptor.decrypt(base);
                            }
                            // The date is saved only after a non-empty reply, and before the body
                            // is stored. Any exception from decrypting or saving is swallowed, and
                            // error responses are ignored too.
                            if (!TextUtils.isEmpty(base)) {
                                HbaseLinkTask.this.spUtils.putString(SdkCore.getInstance().getContext(), "key_last_req_time", today);
                                SdkCore.getInstance().getConfig().saveHbaseJson(base);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onErrorResponse(Response<String> response) {
                    }
                });
                RequestQueue.getInstance(SdkCore.getInstance().getContext()).enqueue(simpleRequest);
            }
        }
    }

    /**
     * Each call makes a fresh task; the stored date inside run is what stops repeated foregrounds
     * from fetching twice on the same day.
     */
    public static void register() {
        HbaseLinkTask task = new HbaseLinkTask();
        SdkCore.getInstance().submitTask(task);
    }

    @Override
    public String name() {
        return "hbaselink";
    }
}
