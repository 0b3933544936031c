package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.xyz.sdk.e.hezan.R;

/**
 * A cover laid over a playing reward video: the ad's icon, its action button and the voice state;
 * subclasses give the layout and bind their views (the styles name the hooks differently). The
 * host shows it, passes the total and remaining time to updateProgress and onTick, and calls
 * hideViews when the video ends. A tap on the action button starts the ad's action.
 */
public abstract class BaseRewardCoverView implements View.OnClickListener, ActivityAdView, RewardDelegate {
    protected final Activity activity;
    protected final RewardAdInfo adInfo;
    protected ActivityAdConfig listener;
    protected RewardCoverListener coverListener;
    protected View actionButton;
    protected View extraView;
    /** The inflated cover, set by show before the styles bind it. */
    protected View coverView;
    protected int totalTime;
    /** Ms after a time update before a style reveals its close button. */
    protected int timeUpdateDelay;

    public BaseRewardCoverView(Activity activity, RewardAdInfo adInfo, ActivityAdConfig listener) {
        this.activity = activity;
        this.adInfo = adInfo;
        this.listener = listener;
    }

    public BaseRewardCoverView(Activity activity, RewardAdInfo adInfo, RewardCoverListener listener) {
        this.activity = activity;
        this.adInfo = adInfo;
        this.coverListener = listener;
    }

    /** Lays the cover over the page. */
    public void show() {
        View view = coverView = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        actionButton = view.findViewById(R.id.xm_tv_action);
        actionButton.setOnClickListener(this);
        extraView = view.findViewById(R.id.xm_iv_voice);
        ((ImageView) extraView).setImageResource(getVoiceIcon(true));
        bindView(view, adInfo);
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected int getLayoutId() {
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return R.layout.xm_reward_cover;
    }

    /** Binding hooks; the styles override one of these. RewardAdInfo is AdInfo. */
    protected void bindView(View view, RewardAdInfo info) {
        bindView(view, (AdInfo) info);
    }

    protected void bindView(View view, AdInfo info) {
        bindCoverView(view, info);
    }

    protected void bindCoverView(View view, AdInfo info) {
    }

    protected int getVoiceIcon(boolean voiceOn) {
        return getVoiceIconRes(voiceOn);
    }

    protected int getVoiceIconRes(boolean voiceOn) {
        return voiceOn ? R.drawable.ad_reward_ic_voice_on_style3 : R.drawable.ad_reward_ic_voice_off_style3;
    }

    /** Total and remaining time. */
    public void updateProgress(int max, int min) {
        totalTime = max;
    }

    public void onTick(int remaining) {
    }

    public void onTimeUpdate(int current, int total) {
    }

    /** The video ended: the styles hide their controls. */
    public void hideViews() {
        onDismiss();
    }

    public void onDismiss() {
    }

    @Override
    public void onClick(View v) {
        if (v == actionButton) {
            AdActionDispatcher.openLanding((AdInfo) adInfo, true);
        } else {
            handleClick(v);
        }
    }

    public void handleClick(View v) {
        onViewClick(v);
    }

    public void onViewClick(View v) {
    }
}
