/*
 * Supplies the base class with its two concrete ad views, an activity-bound ActivityAdProvider and
 * a context-bound ContextAdProvider, each built from the same ad info.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public class AdViewFactory extends AbstractNativeAdView {

    @Override
    protected ActivityAdView createDelegate(Activity activity, AdInfo adInfo, ActivityAdConfig config) {
        return new ActivityAdProvider(activity, adInfo, config);
    }

    @Override
    protected BannerAdHandler createOverlay(Context context, AdInfo adInfo, DialogCallback callback) {
        return new ContextAdProvider(context, adInfo, callback);
    }

}
