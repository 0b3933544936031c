/*
 * Initializes the Tanx SDK once per process when its classes are present, building its config from
 * the app id and from identifiers and keys supplied by CM components, then registers mediation
 * entries.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.alimm.tanx.core.TanxInitListener;
import com.alimm.tanx.ui.TanxConfig;
import com.alimm.tanx.ui.TanxSdk;
import com.alimm.tanx.ui.constant.SettingConfig;
import com.xyz.sdk.e.IFullCustomParams;
import com.xyz.sdk.e.biz.params.IPresetParams;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.mediation.MediationManager;
import com.xyz.sdk.e.utils.IAppUtils;

public class TanxSdkInitializer implements AdNetworkInitializer {

    /**
     * Static, so the guard holds across instances; it is set before init runs, so a later call
     * returns early even if init reports an error.
     */
    public static boolean initialized;

    @Override
    public void initSdk(Context context, String appId) {
        // The class check comes first and returns without setting the flag.
        if (!ClassUtils.hasClass("com.alimm.tanx.ui.TanxSdk")) {
            return;
        }
        if (initialized) {
            return;
        }
        initialized = true;
        String oaid = CM.use(IFullCustomParams.class).oaid();
        String imei = CM.use(IPresetParams.class).imei();
        String appKey = CM.use(IFullCustomParams.class).getTanXAppKey();
        String appSecret = CM.use(IFullCustomParams.class).getTanXAppSecret();
        String appName = CM.use(IAppUtils.class).appName(context);
        TanxConfig config = new TanxConfig.Builder()
                .appName(appName)
                .appId(appId)
                .appKey(appKey)
                .appSecret(appSecret)
                .oaid(oaid)
                .oaidSwitch(false)
                .imei(imei)
                .debug(false)
                .dark(new SettingConfig().setNightConfig())
                .build();

        // The context is cast to Application, so callers must pass the application context; any
        // other Context type throws ClassCastException here.
        TanxSdk.init((Application) context, config, new TanxInitListener() {
            // Both init callbacks are empty, so MediationRegistrar.register runs right after init
            // is called, without waiting for either outcome.
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String msg) {
            }
        });
        MediationRegistrar.register(MediationManager.getInstance());
    }
}
