package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.dorvevex.sdk.AdData;
import com.dorvevex.sdk.AdImage;
import com.dorvevex.sdk.AdLayout;
import com.dorvevex.sdk.NativeAdData;
import com.dorvevex.sdk.SizedAdImage;
import com.dorvevex.sdk.view.XMContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * An own-network ad as its views use it. The views registered here report the ad's show once on
 * screen and send taps to the ad's action (landing page or download).
 */
public class AdItem implements NativeAdData {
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

    public List<SizedAdImage> getImages() {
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

    public String getVideoUrl() {
        return adInfo.getVideoUrl();
    }

    @Override
    public List<AdImage> getImageList() {
        return new ArrayList<>(getImages());
    }

    @Override
    public boolean isExpired() {
        return adInfo.isExpired();
    }

    @Override
    public String getPriceTag() {
        return adInfo.getPriceTag();
    }

    /** Three images or more show as a group, others as one large image. */
    @Override
    public int getLayout() {
        List<SizedAdImage> images = getImages();
        return images != null && images.size() >= 3 ? AdLayout.GROUP_IMAGE : AdLayout.LARGE_IMAGE;
    }

    @Override
    public String getSource() {
        return adInfo.getSource();
    }

    /** The own network is told nothing of an ad the mediation drops. */
    @Override
    public void notifyAbandon(int code) {
    }

    /** Nor of one it picks: the show is reported once on screen. */
    @Override
    public void notifyPicked() {
    }

    @Override
    public void setDownloadListener(DownloadButtonListener listener) {
        adInfo.setDownloadListener(listener);
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, Listener listener) {
        registerViews((XMContainer) container, clickViews, creativeViews, listener);
    }
}
