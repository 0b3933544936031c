package unnamed;

import android.view.View;

import com.dorvevex.sdk.AdData;
import com.dorvevex.sdk.oXxX0OX;
import com.dorvevex.sdk.view.XMContainer;
import com.dorvevex.sdk.xooO;

import java.util.List;

/**
 * An own-network ad as its views use it. The views registered here report the ad's show once on
 * screen and send taps to the ad's action (landing page or download).
 */
public class AdItem implements oXxX0OX {
    private final AdInfo adInfo;

    public AdItem(RewardAdInfo info) {
        // RewardAdInfo is AdInfo as the reward views read it.
        adInfo = (AdInfo) info;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    /** The app's label and rating, which the ad carries. */
    public AdInfo getAppInfo() {
        return adInfo;
    }

    public String getTitle() {
        return adInfo.getTitle();
    }

    public String getDesc() {
        return adInfo.getDescription();
    }

    public List<xooO> getImages() {
        return adInfo.getImageList();
    }

    public boolean isDownloadAd() {
        return adInfo.isDownloadable();
    }

    public void registerViews(XMContainer container, List<View> clickViews, List<View> creativeViews,
                              AdData.InteractionListener listener) {
        container.post(() -> {
            adInfo.notifyExposed(true);
            if (listener != null) {
                listener.onAdShow(this);
            }
        });
        View.OnClickListener click = v -> {
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            adInfo.recordClickPosition(at[0], at[1]);
            AdActionDispatcher.openLanding(adInfo, false);
            if (listener != null) {
                listener.onAdClicked(v, this);
            }
        };
        for (View view : clickViews) {
            view.setOnClickListener(click);
        }
        for (View view : creativeViews) {
            view.setOnClickListener(click);
        }
    }
}
