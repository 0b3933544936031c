package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A reward cover with a download button: a tap on the cover opens the ad, the styles may restyle
 * the page behind it and rebind the download state when it changes.
 */
public abstract class FloatCoverView extends BaseRewardCoverView {
    protected final ActivityAdConfig adConfig;
    protected DownloadButtonBinder downloadBinder;

    public FloatCoverView(Activity activity, AdInfo adInfo, ActivityAdConfig adConfig) {
        super(activity, adInfo, adConfig);
        this.adConfig = adConfig;
    }

    @Override
    public void show() {
        super.show();
        styleContainer((ViewGroup) coverView);
    }

    /** Called once the cover is on the page. */
    public void styleContainer(ViewGroup containerView) {
    }

    /** The download state changed; the styles name the hook differently. */
    public void refreshDownloadState() {
        refreshDownload();
    }

    public void refreshDownload() {
    }

    @Override
    public void onClick(View v) {
        if (v == coverView) {
            AdActionDispatcher.openLanding((AdInfo) adInfo, true);
        } else {
            super.onClick(v);
        }
    }
}
