/*
 * Reward-video floating cover built from layout xm_reward_float_cover_style7. bindView loads the
 * app icon, fills a rating and a people count, and binds the inherited downloadBinder to the
 * download button. The cover's own click listener is cleared, and download-button clicks reach
 * handleClick, which forwards them as a cover click. styleContainer also paints the container's
 * parent a dark color.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevex.sdk.view.RatingView;
import com.xyz.sdk.e.hezan.R;

public class RewardFloatCoverView extends FloatCoverView {

    private ImageView iconView;
    private LinearLayout downloadButton;
    private RatingView ratingView;

    public RewardFloatCoverView(Activity activity, AdInfo adInfo, ActivityAdConfig adConfig) {
        super(activity, adInfo, adConfig);
    }

    @Override
    public void refreshDownloadState() {
        // downloadButton is only set by bindView, so before that this rebinds a null view.
        if (null != downloadBinder) {
            downloadBinder.bind(downloadButton);
        }
    }

    @Override
    public void bindView(View view, AdInfo adInfo) {
        if (view == null || adInfo == null) {
            return;
        }

        iconView = view.findViewById(R.id.xm_iv_icon);
        downloadButton = view.findViewById(R.id.xm_ll_download);

        SdkCore.getInstance().loadImage2(view.getContext(), iconView, adInfo.getIconUrl(), ApkUtils.dpToPx(5));

        if (null != downloadBinder) {
            downloadBinder.bind(downloadButton);
        }
        ratingView = view.findViewById(R.id.xm_rs_starts);
        // Both arguments are strings, and the ad's rating is turned into text by concatenation.
        ratingView.setRating("5", "" + adInfo.getRating());

        TextView tvPeopleCount = view.findViewById(R.id.xm_tv_people_num);
        tvPeopleCount.setText("" + adInfo.getPeopleCount());

        // With the cover's listener removed, the download button becomes the only view here that
        // starts the click path.
        this.coverView.setOnClickListener(null);

        downloadButton.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.xm_reward_float_cover_style7;
    }

    @Override
    protected int getVoiceIconRes(boolean voiceOn) {
        return voiceOn ? R.drawable.ad_reward_ic_voice_on_style3 : R.drawable.ad_reward_ic_voice_off_style3;
    }

    @Override
    public void styleContainer(ViewGroup containerView) {
        super.styleContainer(containerView);
        ViewGroup parent = (ViewGroup) containerView.getParent();
        if (parent != null) {
            // A container with no parent yet gets no background color.
            parent.setBackgroundColor(Color.parseColor("#2D343E"));
        }
    }

    // 下载按钮的点击按封面点击处理
    @Override
    public void handleClick(View v) {
        if (v.getId() == R.id.xm_ll_download) {
            onClick(coverView);
        }
    }
}
