package unnamed;

import android.app.Application;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The login and pay platforms: registers the app with WeChat.
 */
public class PlatformInitializer {
    public static void init(Application application) {
        WXAPIFactory.createWXAPI(application, AppConfig.appId, true).registerApp(AppConfig.appId);
    }
}
