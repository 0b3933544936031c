/*
 * Registers the wksdk ad loaders with a mediation manager. Each loader is stored under a key built
 * by RequestIdGenerator.of from the network name, the ad type and a slot style. Splash is the
 * exception and is registered through a table creator keyed by the network name alone.
 */
package unnamed;

import com.xyz.sdk.e.mediation.interfaces.IMediationManager;

public class WkSourceRegistrar {
    public static void registerSources(IMediationManager manager) {
        manager.putNativeSource(RequestIdGenerator.of("wksdk", "feed", "feed"), new FeedSource());
        manager.putNativeSource(
                RequestIdGenerator.of("wksdk", "feed", "feed_template"),
                new FeedTemplateSource()
        );
        manager.putNativeSource(
                RequestIdGenerator.of("wksdk", "feed", "video_patch"),
                (NativeAdSource) new FeedVideoPatchSource()
        );

        // One loader instance is registered under both reward-video keys, so any state it holds is
        // shared between reward_video and reward_video2 requests.
        RewardVideoMaterialLoader materialLoader = new RewardVideoMaterialLoader();
        manager.putNativeSource(
                RequestIdGenerator.of("wksdk", "reward_video", "reward_video"),
                materialLoader
        );
        manager.putNativeSource(
                RequestIdGenerator.of("wksdk", "reward_video", "reward_video2"),
                materialLoader
        );

        manager.putNativeSource(
                RequestIdGenerator.of("wksdk", "banner", "banner"),
                (NativeAdSource) new BannerSource()
        );

        // Splash uses a table creator rather than a native source, keyed only by "wksdk".
        manager.putSplashTableCreator("wksdk", new SplashTableCreator2());

        manager.putNativeSource(RequestIdGenerator.of("wksdk", "interstitial", "interstitial"),
                new InterstitialSource());

        manager.putNativeSource(
                RequestIdGenerator.of("wksdk", "interstitial_full_video", "interstitial_fullscreen_video"),
                new FullScreenVideoLoader());

        manager.putNativeSource(
                RequestIdGenerator.of("wksdk", "draw_video_feed", "draw_video_feed"),
                new DrawVideoFeedSource());

    }
}
