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
 * GDT, Huawei and the own network (dorvevex) register the loaders the app holds, under their
 * registrars' keys (the registrars name loaders it lacks; the own network's lacks only the splash).
 * The Klevin and Mintegral initializers register their loaders themselves; Kuaishou only starts
 * (its registrar's sources are not in the app).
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
                HuaweiRewardAdLoader reward = new HuaweiRewardAdLoader();
                manager.putNativeSource(RequestIdGenerator.generate("huaweisdk", "reward_video", "reward_video"), reward);
                manager.putNativeSource(RequestIdGenerator.generate("huaweisdk", "reward_video", "reward_video2"), reward);
                manager.putNativeSource(RequestIdGenerator.generate("huaweisdk", "interstitial", "interstitial"),
                        new InterstitialAdLoader());
                manager.putSplashTableCreator("huaweisdk", HuaweiSplashLoader::new);
            } else if ("dorvevex".equals(source.platform)) {
                EmbeddedLoader feed = new EmbeddedLoader();
                manager.putNativeSource(RequestIdGenerator.generate("dorvevex", "feed", "feed"), feed);
                manager.putNativeSource(RequestIdGenerator.generate("dorvevex", "feed", "feed_template"), feed);
                RewardVideoLoader reward = new RewardVideoLoader();
                manager.putNativeSource(RequestIdGenerator.generate("dorvevex", "reward_video", "reward_video"), reward);
                manager.putNativeSource(RequestIdGenerator.generate("dorvevex", "reward_video", "reward_video2"), reward);
                manager.putNativeSource(RequestIdGenerator.generate("dorvevex", "interstitial", "interstitial"),
                        new InterstitialLoader());
                manager.putNativeSource(RequestIdGenerator.generate("dorvevex", "draw_video_feed", "draw_video_feed"),
                        new EmbeddedLoader());
                manager.putNativeSource(RequestIdGenerator.generate("dorvevex", "banner", "banner"), new BannerLoader());
                manager.putNativeSource(RequestIdGenerator.generate("dorvevex", "interstitial_full_video",
                        "interstitial_fullscreen_video"), new InterstitialLoader());
            } else if ("klevinsdk".equals(source.platform)) {
                new SdkInitializer3().initSdk(context, source.appId);
            } else if ("kuaishousdk".equals(source.platform)) {
                KsSdkInitializer.init(context, CM.use(IAppUtils.class).appName(context), source.appId);
            } else if ("mtgsdk".equals(source.platform)) {
                new MBridgeSdkInitializer().initSdk(context, source.appId);
            }
        }
    }
}
