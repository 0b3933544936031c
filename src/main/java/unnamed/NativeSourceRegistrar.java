/*
 * Maps request ids, each built from the network name, an ad type and a style, to new loader
 * instances in the mediation manager, and registers a splash creator under the network name.
 */
package unnamed;

import com.xyz.sdk.e.mediation.interfaces.IMediationManager;

/**
 * Registers the Huawei native source loaders and splash table creator.
 */
public class NativeSourceRegistrar {

    public static void registerSources(IMediationManager mediationManager) {
        mediationManager.putNativeSource(
                RequestIdGenerator.generate("huaweisdk", "banner", "banner"),
                new HuaweiBannerAdLoader());
        mediationManager.putNativeSource(
                RequestIdGenerator.generate("huaweisdk", "feed", "feed"),
                new FeedAdLoader());
        // The feed and feed_template styles get separate FeedAdLoader instances under distinct
        // ids, as do the two reward video styles.
        mediationManager.putNativeSource(
                RequestIdGenerator.generate("huaweisdk", "feed", "feed_template"),
                new FeedAdLoader());
        mediationManager.putNativeSource(
                RequestIdGenerator.generate("huaweisdk", "reward_video", "reward_video"),
                new HuaweiRewardAdLoader());
        mediationManager.putNativeSource(
                RequestIdGenerator.generate("huaweisdk", "reward_video", "reward_video2"),
                new HuaweiRewardAdLoader());
        mediationManager.putNativeSource(
                RequestIdGenerator.generate("huaweisdk", "interstitial", "interstitial"),
                new InterstitialAdLoader());
        // A constructor reference is passed, so a new HuaweiSplashLoader is made each time the
        // creator is invoked.
        mediationManager.putSplashTableCreator("huaweisdk", HuaweiSplashLoader::new);
    }
}
