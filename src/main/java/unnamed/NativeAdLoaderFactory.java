/*
 * Supplies the two implementations the base view needs: an activity-based ad view and a
 * context-based banner handler, each built directly from the arguments passed in.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public class NativeAdLoaderFactory extends AbstractNativeAdView {

    @Override
    protected ActivityAdView createDelegate(Activity activity,
            AdInfo adInfo, ActivityAdConfig config) {
        return new ActivityAdapterImpl(activity, adInfo, config);
    }

    @Override
    protected BannerAdHandler createOverlay(Context context,
            AdInfo adInfo, DialogCallback callback) {
        return new ContextAdapterImpl(context, adInfo, callback);
    }
}
