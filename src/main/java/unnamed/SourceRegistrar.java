/*
 * Registers the toutiaosdk ad sources with a mediation manager. Each native source goes under a
 * key that AdKeyUtils.buildKey makes from the platform name and two type strings, and the splash
 * creator goes under the platform name alone.
 */
package unnamed;

import com.xyz.sdk.e.mediation.interfaces.IMediationManager;

public class SourceRegistrar {
    public static void registerSources(IMediationManager manager) {
        manager.putNativeSource(AdKeyUtils.buildKey("toutiaosdk", "feed", "feed"), new ToutiaoFeedSource());
        manager.putNativeSource(AdKeyUtils.buildKey("toutiaosdk", "feed", "feed_template"), new ToutiaoFeedTemplateSource());
        manager.putNativeSource(AdKeyUtils.buildKey("toutiaosdk", "feed", "video_patch"), new ToutiaoVideoPatchSource());
        manager.putNativeSource(AdKeyUtils.buildKey("toutiaosdk", "draw_video_feed", "draw_video_feed"), new ToutiaoDrawVideoSource());

        // One reward video instance serves both reward_video keys, so any state it keeps is shared
        // between them.
        ToutiaoRewardVideoSource rewardVideoSource = new ToutiaoRewardVideoSource();
        manager.putNativeSource(AdKeyUtils.buildKey("toutiaosdk", "reward_video", "reward_video"), rewardVideoSource);
        manager.putNativeSource(AdKeyUtils.buildKey("toutiaosdk", "reward_video", "reward_video2"), rewardVideoSource);
        manager.putNativeSource(AdKeyUtils.buildKey("toutiaosdk", "banner", "banner"), new ToutiaoBannerSource());

        manager.putSplashTableCreator("toutiaosdk", new ToutiaoSplashTableCreator());

        manager.putNativeSource(AdKeyUtils.buildKey("toutiaosdk", "interstitial", "interstitial"), new ToutiaoInterstitialSource());
        // The two interstitial keys get separate ToutiaoInterstitialSource instances, and the
        // self-render interstitial key is served by NativeAdLoader.
        manager.putNativeSource(AdKeyUtils.buildKey("toutiaosdk", "interstitial_full_video", "interstitial_fullscreen_video"), new ToutiaoInterstitialSource());
        manager.putNativeSource(AdKeyUtils.buildKey("toutiaosdk", "interstitial", "interstitial_self_render"), new NativeAdLoader());
    }

}
