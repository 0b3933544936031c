/*
 * Reward cover variant that shows the ad icon and a close button, which is made visible after each
 * time update. It can also briefly give the action button a grey background.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.hezan.R;
import com.xyz.sdk.e.utils.IHandlerUtils;

public class RewardFloatCoverStyle14 extends BaseRewardCoverView {

    /**
     * Stays null until bindCoverView runs with a non-null view and adInfo, which is why onDismiss
     * checks it first.
     */
    private ImageView closeButton;

    public RewardFloatCoverStyle14(Activity activity, AdInfo adInfo, ActivityAdConfig listener) {
        super(activity, adInfo, listener);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.xm_reward_float_cover_style14;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (closeButton != null) {
            closeButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindCoverView(final View view, AdInfo adInfo) {
        if (null == view || null == adInfo) {
            return;
        }
        ImageView iconImageView = view.findViewById(R.id.xm_iv_icon);
        SdkCore.getInstance().loadImage3(view.getContext(), iconImageView, adInfo.getIconUrl());

        closeButton = view.findViewById(R.id.xm_iv_close);
        closeButton.setOnClickListener(this);

        // When shouldAnimateButton is set, the action button gets the grey background on the next
        // main-thread pass and switches to the normal background 4000 ms later.
        if (adInfo.shouldAnimateButton()) {
            CM.use(IHandlerUtils.class).mainHandler().post(new Runnable() {
                @SuppressWarnings("deprecation")
                @Override
                public void run() {
                    actionButton.setBackground(view.getContext().getResources().getDrawable(R.drawable.ad_reward_bg_btn_style11_dialog_grey));
                }
            });
            CM.use(IHandlerUtils.class).mainHandler().postDelayed(new Runnable() {
                @SuppressWarnings("deprecation")
                @Override
                public void run() {
                    actionButton.setBackground(view.getContext().getResources().getDrawable(R.drawable.ad_reward_bg_btn_style11_dialog));
                }
            }, 4000);
        }
    }

    @Override
    public void onViewClick(View view) {
        int id = view.getId();
        // A close click is forwarded to the listener with this cover's adInfo; with no listener it
        // is ignored. Other ids do nothing.
        if (id == R.id.xm_iv_close) {
            if (listener != null) {
                listener.onClose(adInfo);
            }
        }
    }

    @Override
    protected int getVoiceIconRes(boolean soundOn) {
        return soundOn ? R.drawable.ad_reward_ic_voice_on_style12 : R.drawable.ad_reward_ic_voice_off_style12;
    }

    @Override
    public void onTimeUpdate(int current, int total) {
        super.onTimeUpdate(current, total);
        // Each time update queues another reveal after timeUpdateDelay, so repeated updates just
        // set VISIBLE again.
        CM.use(IHandlerUtils.class).mainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                closeButton.setVisibility(View.VISIBLE);
            }
        }, timeUpdateDelay);
    }
}
