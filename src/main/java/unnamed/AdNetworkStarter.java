package unnamed;

import android.content.Context;

import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.mediation.MediationManager;
import com.xyz.sdk.e.mediation.interfaces.IMediationManager;
import com.xyz.sdk.e.utils.IAppUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Starts the ad networks a slot config names, each once, with the app id its source gives; a
 * started network registers its loaders with the ad manager, so that the slot can load from it.
 * Pangle, Huawei (through its initializer) and the own network (dorvevex) register by their
 * registrars; GDT registers the two loaders the app holds under its registrar's keys (the registrar
 * names loaders the app lacks). The Klevin and Mintegral initializers register their loaders
 * themselves; Kuaishou only starts (its registrar's sources are not in the app).
 */
public final class AdNetworkStarter {
    private static final Set<String> STARTED = new HashSet<>();

    private AdNetworkStarter() {
    }

    public static synchronized void start(Context context, List<AdSource> sources) {
        IMediationManager manager = MediationManager.getInstance();
        for (AdSource source : sources) {
            if (manager == null || !STARTED.add(source.platform)) {
                continue;
            }
            if ("toutiaosdk".equals(source.platform)) {
                TtSdkHelper.init(context, source.appId, CM.use(IAppUtils.class).appName(context), null);
                SourceRegistrar.registerSources(manager);
            } else if ("gdtsdk".equals(source.platform)) {
                manager.putNativeSource(RequestIdGenerator.generate("gdtsdk", "banner", "banner"), new BannerAdLoader());
                manager.putNativeSource(RequestIdGenerator.generate("gdtsdk", "interstitial_full_video",
                        "interstitial_fullscreen_video"), new GdtInterstitialLoader());
            } else if ("huaweisdk".equals(source.platform)) {
                new HuaweiSdkInitializer().initSdk(context, source.appId);
            } else if ("dorvevex".equals(source.platform)) {
                MediationSourceRegistrar.registerSources(manager);
            } else if ("klevinsdk".equals(source.platform)) {
                new KlevinSdkInitializer().initSdk(context, source.appId);
            } else if ("kuaishousdk".equals(source.platform)) {
                KsSdkInitializer.init(context, CM.use(IAppUtils.class).appName(context), source.appId);
            } else if ("mtgsdk".equals(source.platform)) {
                new MBridgeSdkInitializer().initSdk(context, source.appId);
            }
        }
    }
}
