/*
 * Sends ad event reports to the server. The first report overload forwards only JsonAdInfo objects
 * to ReportDispatcher. The second builds a POST StringRequest to the common report URL and puts it
 * on the SDK's RequestQueue. That request's getParams merges the shared common parameters with the
 * event fields and, when an IEncryptFunction is registered, swaps the whole map for its encrypted
 * form. The helpers are resolved once through CM when the class loads, and every call shares them.
 */
package unnamed;

import android.content.Context;

import com.xyz.sdk.e.biz.common.IEncryptFunction;
import com.xyz.sdk.e.biz.config.IBuildConfig;
import com.xyz.sdk.e.biz.config.ILinksProvider;
import com.xyz.sdk.e.biz.params.ICommonParams;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.network.core.RequestQueue;
import com.xyz.sdk.e.network.core.Response;
import com.xyz.sdk.e.network.request.StringRequest;
import com.xyz.sdk.e.utils.IStringUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AdEventReporter {

    /**
     * These are resolved through CM once at class load and shared by all requests. Only
     * encryptFunction is null-checked before use; if stringUtils or commonParams is null,
     * getParams throws inside its try and the request goes out with an empty map.
     */
    private static final IStringUtils stringUtils = CM.use(IStringUtils.class);
    private static IEncryptFunction encryptFunction = CM.use(IEncryptFunction.class);
    private static ICommonParams commonParams = CM.use(ICommonParams.class);

    /**
     * Only JsonAdInfo instances are reported; other types are dropped without notice.
     */
    public static void report(int mode, AdInfo info) {
        if (info == null) return;

        if (info instanceof JsonAdInfo) {
            ReportDispatcher.report(mode, (JsonAdInfo) info);
        }
    }

    public static void report(
            final Context ctx,
            final String sdkType,
            final String additional,
            final int followPath,
            final String batch,
            final String adid,
            final String ad_id,
            final String platform,
            final String appid,
            final String triggerid,
            final String info) {

        try {
            ILinksProvider provider = CM.use(ILinksProvider.class);
            // 1 = POST
            StringRequest sRequest = new StringRequest(
                    1,
                    provider.sdkCommonReportUrl(ctx),
                    new Response.Callback<String>() {

                        @Override
                        public void onResponse(Response<String> response) {
                        }

                        @Override
                        public void onErrorResponse(Response<String> response) {
                        }
                    }) {

                @Override
                protected Map<String, String> getParams() {
                    // This builds a fresh parameter map each time it is called, from the values
                    // captured by the enclosing report call.
                    Map<String, String> params = null;
                    try {
                        params = new HashMap<>();
                        // Common parameters go in first so that an event field with the same key
                        // overwrites the common value.
                        params.putAll(commonParams.commonParamMap());

                        params.put("sdktype", stringUtils.notNull(sdkType));
                        params.put("followpath", stringUtils.string(followPath));
                        params.put("additional", stringUtils.notNull(additional));
                        params.put("batch", stringUtils.notNull(batch));
                        params.put("adid", stringUtils.notNull(adid));
                        params.put("ad_id", stringUtils.notNull(ad_id));
                        params.put("platform", stringUtils.notNull(platform));
                        params.put("appid", stringUtils.notNull(appid));
                        params.put("triggerid", stringUtils.notNull(triggerid));
                        params.put("info", stringUtils.notNull(info));

                        // With an encryption function registered, the returned map replaces the
                        // plain one entirely, so only what encryptParams produces is sent.
                        if (encryptFunction != null) {
                            params = encryptFunction.encryptParams(params);
                        }

                    } catch (Exception e) {
                        // Any failure while building or encrypting yields an empty map rather than
                        // a partly filled one.
                        return Collections.EMPTY_MAP;
                    }
                    return params;
                }
            };

            // The queue is taken from the SDK's own context; ctx is used only to look up the
            // report URL.
            RequestQueue requestQueue = RequestQueue.getInstance(SdkCore.getInstance().getContext());
            requestQueue.enqueue(sRequest);

        } catch (Exception e) {
            // Failures while building or enqueuing the request are swallowed, and the stack trace
            // is printed only in debug builds.
            if (CM.use(IBuildConfig.class).isDebug()) {
                e.printStackTrace();
            }
        }
    }

}
