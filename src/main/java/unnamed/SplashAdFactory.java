/*
 * Fills AbstractNativeAdView's two factory hooks, returning a SplashAdImpl as the activity
 * delegate and a BannerAdImpl as the overlay, each built from the arguments unchanged.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * 广告视图工厂类
 */
public class SplashAdFactory extends AbstractNativeAdView {

    @Override
    protected ActivityAdView createDelegate(Activity activity, AdInfo adInfo, ActivityAdConfig config) {
        return new SplashAdImpl(activity, adInfo, config);
    }

    @Override
    protected BannerAdHandler createOverlay(Context context, AdInfo adInfo, DialogCallback callback) {
        return new BannerAdImpl(context, adInfo, callback);
    }
}
