/*
 * Registers Kuaishou ad sources with a mediation manager. Each native source is stored under a key
 * built from the SDK name, an ad type and a style. A splash table creator is registered under the
 * SDK name alone. The two reward-video styles share one source instance, so both keys resolve to
 * the same object.
 */
package unnamed;

import com.xyz.sdk.e.mediation.interfaces.IMediationManager;

public class KuaishouSourceRegistrar {

    public static void registerSources(IMediationManager manager) {

        manager.putNativeSource(RequestIdGenerator.createSourceKey("kuaishousdk", "feed", "feed"), new KuaishouFeedSource());
        manager.putNativeSource(RequestIdGenerator.createSourceKey("kuaishousdk", "feed", "feed_template"), new KuaishouFeedTemplateSource());
        KuaishouRewardVideoSource rewardVideoSource = new KuaishouRewardVideoSource();
        manager.putNativeSource(RequestIdGenerator.createSourceKey("kuaishousdk", "reward_video", "reward_video"), rewardVideoSource);
        manager.putNativeSource(RequestIdGenerator.createSourceKey("kuaishousdk", "reward_video", "reward_video2"), rewardVideoSource);
        manager.putNativeSource(RequestIdGenerator.createSourceKey("kuaishousdk", "draw_video_feed", "draw_video_feed"), new KuaishouDrawVideoSource());
        manager.putNativeSource(RequestIdGenerator.createSourceKey("kuaishousdk", "interstitial", "interstitial"), new KuaishouInterstitialSource());
        manager.putNativeSource(RequestIdGenerator.createSourceKey("kuaishousdk", "interstitial_full_video", "interstitial_fullscreen_video"), new KuaishouFullScreenVideoSource());
        // Self-render shares the interstitial ad type with the plain interstitial source and is
        // told apart only by its style.
        manager.putNativeSource(RequestIdGenerator.createSourceKey("kuaishousdk", "interstitial", "interstitial_self_render"), new KuaishouSelfRenderSource());

        manager.putSplashTableCreator("kuaishousdk", new KuaishouSplashTableCreator());

    }

}
