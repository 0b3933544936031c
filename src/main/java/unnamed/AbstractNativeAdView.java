package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * A reward style: the cover laid over the playing video (delegate) and the overlay shown after it.
 * Each style overrides the hook of the form it uses; a hook it doesn't override builds nothing.
 */
public abstract class AbstractNativeAdView {

    protected ActivityAdView createDelegate(Activity activity, AdInfo adInfo, ActivityAdConfig config) {
        return null;
    }

    protected RewardDelegate createDelegate(Activity activity, RewardAdInfo adInfo, ActivityAdConfig config) {
        return null;
    }

    protected ActivityAdView createDelegate(Activity activity, RewardAdInfo adInfo, RewardCoverListener listener) {
        return null;
    }

    protected BannerAdHandler createOverlay(Context context, AdInfo adInfo, DialogCallback callback) {
        return null;
    }

    protected BannerAdHandler createOverlay(Context context, RewardAdInfo adInfo, DialogCallback callback) {
        return null;
    }
}
