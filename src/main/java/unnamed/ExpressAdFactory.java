/*
 * Supplies the two factory hooks of AbstractNativeAdView: the overlay is a TailDialogView built
 * from context, ad info and callback, and the delegate is a CoverRewardDialog built from activity,
 * ad info and config.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public class ExpressAdFactory extends AbstractNativeAdView {
    @Override
    protected BannerAdHandler createOverlay(Context context, RewardAdInfo rewardAdInfo, DialogCallback dialogCallback) {
        return new TailDialogView(context, rewardAdInfo, dialogCallback);
    }

    @Override
    protected RewardDelegate createDelegate(Activity activity, RewardAdInfo rewardAdInfo, ActivityAdConfig activityAdConfig) {
        return new CoverRewardDialog(activity, rewardAdInfo, activityAdConfig);
    }
}
