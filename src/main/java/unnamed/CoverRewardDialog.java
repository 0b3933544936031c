/*
 * Shows a reward cover dialog holding the ad's icon and a progress bar that fills as the countdown
 * runs. The base cover view drives it: it picks the layout from getLayoutId, hands the inflated
 * root to bindView, and reports the timer through updateProgress and onTick, which this class
 * mirrors onto the bar.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.xyz.sdk.e.hezan.R;

public class CoverRewardDialog extends BaseRewardCoverView {

    private ProgressBar progressBar;

    public CoverRewardDialog(Activity activity, RewardAdInfo ad, ActivityAdConfig adConfig) {
        super(activity, ad, adConfig);
    }

    @Override
    protected void bindView(View rootView, AdInfo ad) {
        ImageView ivIcon = rootView.findViewById(R.id.xm_iv_icon);
        SdkCore.getInstance().loadImage3(rootView.getContext(), ivIcon, ad.getIconUrl());
        // The field is assigned only here, and updateProgress and onTick dereference it, so they
        // rely on bindView having run first.
        progressBar = rootView.findViewById(R.id.progressbar);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.xm_reward_dialog_cover_style_h_2;
    }

    @Override
    public void updateProgress(int max, int min) {
        super.updateProgress(max, min);
        progressBar.setMax(max);
        // The bar shows elapsed time, not remaining time: with max 30 and min 10 it fills 20 of
        // 30.
        progressBar.setProgress(max - min);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTick(int timeInMillis) {
        super.onTick(timeInMillis);
        // Negative ticks are skipped, so the bar never goes past totalTime.
        if (timeInMillis >= 0) {
            // Elapsed equals totalTime minus remaining: with totalTime 15000 and a tick of 5000,
            // progress becomes 10000.
            progressBar.setProgress(totalTime - timeInMillis);
        }
    }

    @Override
    protected int getVoiceIcon(boolean isMute) {
        return isMute ? R.drawable.ad_reward_ic_voice_on_h_style1 : R.drawable.ad_reward_ic_voice_off_h_style1;
    }
}
