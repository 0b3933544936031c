/*
 * Adapts a TTNtObject native ad to the AbstractSRInterstitialMaterial contract. Text, images and
 * material type are read from the wrapped ad on each call, and bidding results are reported back
 * to it through win and loss. bindView registers the caller's views and relays clicks and
 * impressions through an InteractionListenerAdapter set on this material. Download listeners are
 * accepted only for download ads, and the SDK-side listener is created once and attached lazily.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bykv.vk.openvk.TTAppDownloadListener;
import com.bykv.vk.openvk.TTImage;
import com.bykv.vk.openvk.TTNtObject;
import com.xyz.sdk.e.FJMediaView;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.core.R;
import com.xyz.sdk.e.mediation.api.DownloadListener;
import com.xyz.sdk.e.mediation.api.IMaterialInteractionListener;
import com.xyz.sdk.e.mediation.source.Image;
import com.xyz.sdk.e.utils.IStringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ToutiaoNativeAd extends AbstractSRInterstitialMaterial {

    public TTNtObject nativeAd;
    public TTAppDownloadListener downloadListener;

    public ToutiaoNativeAd(TTNtObject nativeAd) {
        super(NativeAdDataFactory.create(nativeAd));
        this.nativeAd = nativeAd;
    }

    @Override
    public String getSource() {
        // A null or empty source falls back to the fixed label "网盟".
        String source = nativeAd.getSource();
        if (TextUtils.isEmpty(source)) {
            source = "网盟";
        }
        return source;
    }

    @Override
    public String getTitle() {
        // The longer of title and description becomes the title and getDesc returns the shorter
        // one. An ad whose description is longer than its title therefore has the two swapped.
        String title = nativeAd.getTitle();
        String desc = nativeAd.getDescription();
        return CM.use(IStringUtils.class).longerString(title, desc);
    }

    @Override
    public String getDesc() {
        String title = nativeAd.getTitle();
        String desc = nativeAd.getDescription();
        return CM.use(IStringUtils.class).shorterString(title, desc);
    }
    @Override
    public List<Image> getImageList() {
        List<TTImage> ttImages = nativeAd.getImageList();
        // A null or empty list gives an immutable empty list; otherwise each TTImage maps to one
        // Image, in the same order.
        if (ttImages == null || ttImages.isEmpty()) {
            return Collections.emptyList();
        }

        List<Image> images = new ArrayList<>(ttImages.size());
        for (TTImage ttImage : ttImages) {
            images.add(new Image(ttImage.getImageUrl(), ttImage.getWidth(), ttImage.getHeight()));
        }

        return images;
    }

    @Override
    public int getMaterialType() {
        // Modes 2, 3, 4 and 16 pass through, 15 is folded into 5, and -1 or any other value yields
        // -1. For example, 15 returns 5 and 7 returns -1.
        int imageMode = nativeAd.getImageMode();
        if (imageMode == -1) {
            return -1;
        } else if (imageMode == 2) {
            return 2;
        } else if (imageMode == 4) {
            return 4;
        } else if (imageMode == 3) {
            return 3;
        } else if (imageMode == 16) {
            return 16;
        } else if (imageMode == 5 || imageMode == 15) {
            return 5;
        } else {
            return -1;
        }
    }

    /**
     * 是否是下载类广告
     */
    @Override
    public boolean isDownload() {
        // Interaction type 4 is the only value treated as a download ad, and
        // registerDownloadListener depends on this check.
        return nativeAd.getInteractionType() == 4;
    }

    @Override
    public String getECPMLevel() {
        Map<String, Object> infoMap = nativeAd.getMediaExtraInfo();
        if (infoMap != null) {
            // String concatenation turns a missing "price" entry into the text "null", while a
            // null map returns a real null. A price of 1500 gives "1500".
            return infoMap.get("price") + "";
        }
        return null;
    }

    @Override
    public String getPlatform() {
        return "toutiaosdk";
    }

    @Override
    public String lossNotificationWrapper(int lossEcpm, int winEcpm, String winAdnId) {
        // The loss reason, price and winning bidder are derived by AdRequestStats from the loss
        // and win values and reported to the ad together. The returned string is the reason, or
        // "null" if none was derived.
        String lossReason = AdRequestStats.getLossCode(lossEcpm);
        Double ecpm = AdRequestStats.getPrice(lossEcpm, winEcpm);
        String expandData = AdRequestStats.getWinBidder(lossEcpm, winAdnId);
        nativeAd.loss(ecpm, lossReason, expandData);
        return "" + lossReason;
    }

    @Override
    public void bindMediaView(FJMediaView mediaView, BindOptions options, MediaBindExtra extra) {
    }

    @Override
    public View bindView(View clickTarget, List<View> clickViews, List<View> creativeViews, List<View> reserveViews, View container, IMaterialInteractionListener listener) {
        // The adapter is installed before registration so that the SDK callbacks below can read it
        // through getInteractionListener. clickTarget must be a ViewGroup or the cast throws, and
        // it is returned unchanged.
        setInteractionListener(new InteractionListenerAdapter(this, listener));
        nativeAd.registerViewForInteraction((ViewGroup) clickTarget, clickViews, creativeViews, reserveViews, null, new TTNtObject.AdInteractionListener() {
            // Plain and creative clicks are reported the same way, as onAdClick.
            @Override
            public void onClicked(View view, TTNtObject ad) {
                NativeAdInteractionListener interactionListener = getInteractionListener();
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }

            @Override
            public void onCreativeClick(View view, TTNtObject ad) {
                NativeAdInteractionListener interactionListener = getInteractionListener();
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }

            @Override
            public void onShow(TTNtObject ad) {
                // The exposure count rises before onAdShow, even when no interaction listener is
                // set.
                increaseExposedCount();
                NativeAdInteractionListener interactionListener = getInteractionListener();
                if (interactionListener != null) {
                    interactionListener.onAdShow();
                }
            }
        });
        return clickTarget;
    }

    @Override
    public void appendExtraParameters(String key, String value) {
    }

    @Override
    public View getSpecialLargeImageView() {
        return null;
    }

    @Override
    public void winNotificationWrapper(int highestEcpm, int sndEcpm) {
        // The highest eCPM is recorded locally and then reported to the ad as a double, so 1200
        // becomes 1200.0.
        setFirstEcpm(highestEcpm);
        nativeAd.win((double) highestEcpm);
    }

    @Override
    public void registerDownloadListener(DownloadListener listener) {
        if (isDownload()) {
            super.registerDownloadListener(listener);
            ensureDownloadListener();
        }
    }

    @Override
    public void loadLabel(ImageView label, int radiusType) {
        if (label != null) {
            label.setVisibility(View.VISIBLE);
            int resId;
            // A radiusType of 1 selects the rounded label and any other value the square one; a
            // null label is ignored.
            if (1 == radiusType) {
                resId = R.drawable.xm_label_csj_plus_round;
            } else {
                resId = R.drawable.xm_label_csj_plus;
            }
            label.setImageResource(resId);
        }
    }

    private void ensureDownloadListener() {
        // The SDK listener is built from this material only once; later registrations reuse it
        // instead of attaching another.
        if (downloadListener == null) {
            downloadListener = ToutiaoDownloadListenerFactory.create(this);
            nativeAd.setDownloadListener(downloadListener);
        }
    }
}
