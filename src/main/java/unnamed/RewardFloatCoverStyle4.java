/*
 * Floating cover style whose layout comes from getLayoutId. bindView loads the app icon and
 * attaches the download area and close button. refreshDownload rebinds the download view kept from
 * bindView. Tapping close notifies the ad config.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.xyz.sdk.e.hezan.R;

public class RewardFloatCoverStyle4 extends FloatCoverView {
    private ImageView iconView;
    private LinearLayout downloadView;

    public RewardFloatCoverStyle4(Activity activity, AdInfo adInfo, ActivityAdConfig adConfig) {
        super(activity, adInfo, adConfig);
    }

    @Override
    public int getLayoutId() {
        return R.layout.xm_reward_float_cover_style4;
    }

    @Override
    public void bindView(View view, AdInfo adInfo) {
        // When either argument is null the views stay unset, and refreshDownload would then pass a
        // null download view to the binder.
        if (view != null && adInfo != null) {
            iconView = view.findViewById(R.id.xm_iv_icon);
            downloadView = view.findViewById(R.id.xm_ll_download);
            SdkCore.getInstance().loadImage2(view.getContext(), iconView, adInfo.getIconUrl(), ApkUtils.dpToPx(5));
            if (downloadBinder != null) {
                downloadBinder.bind(downloadView);
            }
            // Registers this cover as the click listener, so close taps reach onViewClick through
            // the base class.
            view.findViewById(R.id.xm_tv_close).setOnClickListener(this);
        }
    }

    @Override
    public void onViewClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.xm_tv_close) {
            if (adConfig != null) {
                // Only the close button is handled. Clicks on other views are ignored here.
                adConfig.notifyClose(false);
            }
        }
    }

    @Override
    public void refreshDownload() {
        if (downloadBinder != null) {
            downloadBinder.bind(downloadView);
        }
    }
}
