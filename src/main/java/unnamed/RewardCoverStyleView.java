/*
 * Fills a floating cover layout with an ad's star rating, icon and close button, and reports close
 * taps to the cover listener. hideViews extends the base hiding with the close button and the
 * extra view.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.dorvevex.sdk.view.RatingView;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.hezan.R;
import com.xyz.sdk.e.utils.IStringUtils;

public class RewardCoverStyleView extends BaseRewardCoverView {

    private ImageView iconView;
    private ImageView closeView;

    public RewardCoverStyleView(Activity activity, RewardAdInfo adInfo, RewardCoverListener listener) {
        super(activity, adInfo, listener);
    }

    @Override
    protected void bindView(View view, RewardAdInfo adInfo) {
        // Nothing is bound when the view or the ad info is null, leaving iconView and closeView
        // null.
        if (view != null && adInfo != null) {
            iconView = view.findViewById(R.id.xm_iv_icon);
            closeView = view.findViewById(R.id.xm_iv_close);
            RatingView ratingView = view.findViewById(R.id.xm_rs_starts);
            // The cast drops the fraction, so a score of 4.7 shows 4 stars, and 0.5 becomes 0 and
            // then shows the default 4.
            int score = (int) adInfo.getScore();
            // 没有评分时显示4星
            if (score <= 0) {
                score = 4;
            }
            ratingView.setRating("5", score + "");
            closeView.setOnClickListener(this);
            String url = adInfo.getIconUrl();
            // Only an http URL is loaded; any other value, empty or null included, hides the icon.
            if (CM.use(IStringUtils.class).isHttpUrl(url)) {
                SdkCore.getInstance().loadImage3(iconView.getContext(), iconView, url);
            } else {
                iconView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xm_full_video_float_cover_style_v_1;
    }

    @Override
    public void hideViews() {
        super.hideViews();
        if (closeView != null) {
            closeView.setVisibility(View.GONE);
        }
        // extraView is inherited and may be null, so it is checked like closeView.
        if (extraView != null) {
            extraView.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getVoiceIconRes(boolean voiceOn) {
        return voiceOn ? R.drawable.ad_reward_ic_voice_on_style3 : R.drawable.ad_reward_ic_voice_off_style3;
    }

    @Override
    public void handleClick(View v) {
        // Only the close button reacts; it calls onClose with true, and taps on other views are
        // ignored.
        if (v.getId() == R.id.xm_iv_close) {
            if (coverListener != null) {
                coverListener.onClose(true);
            }
        }
    }
}
