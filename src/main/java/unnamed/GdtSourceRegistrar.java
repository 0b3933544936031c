/*
 * Fills a mediation manager with the loaders for the "gdtsdk" source. Native entries are keyed by
 * RequestIdGenerator.keyOf on the source, an ad type and a style, and the feed and reward video
 * types each cover several styles.
 */
package unnamed;

import com.xyz.sdk.e.mediation.interfaces.IMediationManager;

public class GdtSourceRegistrar {

    public static void registerSources(IMediationManager mediationManager) {
        mediationManager.putNativeSource(RequestIdGenerator.keyOf(
                "gdtsdk", "feed", "feed"
        ), new FeedAdSource());

        mediationManager.putNativeSource(RequestIdGenerator.keyOf(
                "gdtsdk", "feed", "feed_template"
        ), new FeedTemplateSource2());

        // video_patch gets its own FeedTemplateSource2 instance, separate from the one registered
        // for feed_template.
        mediationManager.putNativeSource(RequestIdGenerator.keyOf(
                "gdtsdk", "feed", "video_patch"
        ), new FeedTemplateSource2());

        // One RewardVideoSource instance serves both reward_video and reward_video2, so any state
        // it keeps is shared by both styles.
        RewardVideoSource rewardVideoSrc = new RewardVideoSource();
        mediationManager.putNativeSource(RequestIdGenerator.keyOf(
                "gdtsdk", "reward_video", "reward_video"
        ), rewardVideoSrc);
        mediationManager.putNativeSource(RequestIdGenerator.keyOf(
                "gdtsdk", "reward_video", "reward_video2"
        ), rewardVideoSrc);

        mediationManager.putNativeSource(RequestIdGenerator.keyOf(
                "gdtsdk", "banner", "banner"
        ), new BannerAdLoader());

        // Splash is registered through putSplashTableCreator, keyed by the source name alone
        // rather than by a keyOf triple.
        mediationManager.putSplashTableCreator("gdtsdk", new SplashTableCreator());

        mediationManager.putNativeSource(RequestIdGenerator.keyOf(
                "gdtsdk", "draw_video_feed", "draw_video_feed"
        ), new DrawVideoSource());

        mediationManager.putNativeSource(RequestIdGenerator.keyOf(
                "gdtsdk", "interstitial", "interstitial"
        ), new InterstitialSource2());

        mediationManager.putNativeSource(RequestIdGenerator.keyOf(
                "gdtsdk", "interstitial_full_video", "interstitial_fullscreen_video"
        ), new GdtInterstitialLoader());
    }

}
