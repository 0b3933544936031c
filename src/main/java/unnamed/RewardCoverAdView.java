/*
 * Supplies the two parts AbstractNativeAdView asks for: a RewardCoverStyleView as the activity
 * delegate and a TailDialogView as the overlay, both built from the same ad info.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public class RewardCoverAdView extends AbstractNativeAdView {

    @Override
    protected ActivityAdView createDelegate(Activity context, RewardAdInfo adInfo, RewardCoverListener listener) {
        return new RewardCoverStyleView(context, adInfo, listener);
    }

    @Override
    protected BannerAdHandler createOverlay(Context context, RewardAdInfo adInfo, DialogCallback dialogCallback) {
        return new TailDialogView(context, adInfo, dialogCallback);
    }
}
