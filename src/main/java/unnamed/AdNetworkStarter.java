package unnamed;

import android.content.Context;

import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.mediation.MediationManager;
import com.xyz.sdk.e.mediation.interfaces.IMediationManager;
import com.xyz.sdk.e.utils.IAppUtils;

import org.json.JSONArray;

/**
 * Starts the ad networks a slot config names, each once, with the app id its source gives; a
 * started network registers its loaders with the ad manager, so that the slot can load from it.
 */
public final class AdNetworkStarter {
    private AdNetworkStarter() {
    }

    public static synchronized void start(Context context, String slotType, JSONArray sources) {
        IMediationManager manager = MediationManager.getInstance();
        for (AdSource source : AdSource.listOf(slotType, sources)) {
            if (manager != null && "toutiaosdk".equals(source.platform) && !TtSdkHelper.sInit) {
                TtSdkHelper.init(context, source.appId, CM.use(IAppUtils.class).appName(context), null);
                SourceRegistrar.registerSources(manager);
            }
        }
    }
}
