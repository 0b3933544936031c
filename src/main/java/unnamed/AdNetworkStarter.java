package unnamed;

import android.content.Context;

import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.mediation.MediationManager;
import com.xyz.sdk.e.mediation.interfaces.IMediationManager;
import com.xyz.sdk.e.utils.IAppUtils;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * Starts the ad networks the slot configs name, each once, with the app id its source gives; a
 * started network registers its loaders with the ad manager, so that the slots can load from it.
 */
public final class AdNetworkStarter {
    private AdNetworkStarter() {
    }

    /** Runs when the ad manager exists and whenever the ad service's slot configs change. */
    public static void start(Context context, SdkConfig2 config) {
        IMediationManager manager = MediationManager.getInstance();
        JSONObject slots = config.getSlotConfigs();
        for (Iterator<String> types = slots.keys(); manager != null && types.hasNext(); ) {
            String type = types.next();
            JSONObject slot = slots.optJSONObject(type);
            for (AdSource source : AdSource.listOf(type, slot == null ? null : slot.optJSONArray("sources"))) {
                start(context, manager, source);
            }
        }
    }

    private static synchronized void start(Context context, IMediationManager manager, AdSource source) {
        if ("toutiaosdk".equals(source.platform) && !TtSdkHelper.sInit) {
            TtSdkHelper.init(context, source.appId, CM.use(IAppUtils.class).appName(context), null);
            SourceRegistrar.registerSources(manager);
        }
    }
}
