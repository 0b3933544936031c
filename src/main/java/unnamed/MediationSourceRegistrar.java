/*
 * Registers ad loaders with a mediation manager, each under an id that RequestIdGenerator builds
 * from "dorvevex", an ad type and a slot name. It also registers a splash creator under "dorvevex"
 * itself. Some loader instances serve several ids: one EmbeddedLoader handles feed and
 * feed_template, and one RewardVideoLoader handles both reward video ids. Draw video, banner and
 * fullscreen video each get a fresh loader instance.
 */
package unnamed;

import com.xyz.sdk.e.mediation.interfaces.IMediationManager;

public class MediationSourceRegistrar {
    public static void registerSources(IMediationManager manager) {

        EmbeddedLoader feedSource = new EmbeddedLoader();
        RewardVideoLoader rewardSource = new RewardVideoLoader();

        // The same feedSource object is registered under two ids, so any state it keeps is shared
        // between them.
        manager.putNativeSource(RequestIdGenerator.generate("dorvevex", "feed", "feed"), feedSource);
        manager.putNativeSource(RequestIdGenerator.generate("dorvevex", "feed", "feed_template"), feedSource);
        manager.putNativeSource(RequestIdGenerator.generate("dorvevex", "reward_video", "reward_video"), rewardSource);
        manager.putNativeSource(RequestIdGenerator.generate("dorvevex", "reward_video", "reward_video2"), rewardSource);

        // Interstitial
        InterstitialLoader interstitialSource = new InterstitialLoader();
        manager.putNativeSource(RequestIdGenerator.generate("dorvevex", "interstitial", "interstitial"), interstitialSource);

        // Draw Video
        manager.putNativeSource(RequestIdGenerator.generate("dorvevex", "draw_video_feed", "draw_video_feed"), new EmbeddedLoader());

        // Banner
        manager.putNativeSource(RequestIdGenerator.generate("dorvevex", "banner", "banner"), new BannerLoader());

        // Fullscreen Video
        manager.putNativeSource(RequestIdGenerator.generate("dorvevex", "interstitial_full_video", "interstitial_fullscreen_video"), new InterstitialLoader());

        manager.putSplashTableCreator("dorvevex", new SplashSourceCreator());

    }
}
