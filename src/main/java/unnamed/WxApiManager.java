/*
 * Creates the WeChat API handle once per process from the application context and registers the
 * app id on it, so every caller shares one registered handle.
 */
package unnamed;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** The app's one WeChat API handle, registered under {@link AppConfig#appId}. */
public class WxApiManager {
    private static WxApiManager instance;
    private final IWXAPI api;

    private WxApiManager(Context context) {
        api = WXAPIFactory.createWXAPI(context, AppConfig.appId, true);
        api.registerApp(AppConfig.appId);
    }

    public static synchronized WxApiManager getInstance(Context context) {
        if (instance == null) {
            // The application context is kept rather than the caller's, so the singleton holds no
            // short-lived activity.
            instance = new WxApiManager(context.getApplicationContext());
        }
        return instance;
    }

    public IWXAPI getApi() {
        return api;
    }
}
