/*
 * Supplies the two factory hooks of AbstractNativeAdView: DefaultActivityAdView for the Activity
 * ad view and DefaultBannerAdHandler for the overlay. Each receives the caller's arguments
 * unchanged.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * 为 {@link AbstractNativeAdView} 提供 Activity 广告视图和浮层的默认实现。
 */
public class AdFactory extends AbstractNativeAdView {
    @Override
    protected ActivityAdView createDelegate(Activity activity, AdInfo adInfo,
                                            ActivityAdConfig adConfig) {
        return new DefaultActivityAdView(activity, adInfo, adConfig);
    }

    @Override
    protected BannerAdHandler createOverlay(Context context, AdInfo adInfo, DialogCallback dialogCallback) {
        return new DefaultBannerAdHandler(context, adInfo, dialogCallback);
    }
}
