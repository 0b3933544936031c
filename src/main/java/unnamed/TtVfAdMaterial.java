/*
 * Adapts a native feed ad object to the mediation material interface. It exposes title,
 * description, images, material type and source label, plus bidding and download hooks. Two
 * click-mode strings fixed at construction decide, at bind time, how the creative and logo view
 * lists are split into the SDK's click and creative lists. Exposure is counted only when the SDK
 * reports a show. bindMediaView acts only for material type 5. It embeds the SDK's own ad view,
 * which is fetched once and kept in adView.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bykv.vk.openvk.TTAppDownloadListener;
import com.bykv.vk.openvk.TTImage;
import com.bykv.vk.openvk.TTNtObject;
import com.bykv.vk.openvk.TTVfObject;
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

public class TtVfAdMaterial extends EmbeddedMaterialBase {
    public TTVfObject ttVfObject;
    public String primaryClickMode;
    public String secondaryClickMode;
    public View adView;
    public TTAppDownloadListener downloadListener;

    public TtVfAdMaterial(TTVfObject ttVfObject, String clickMode, String clickMode2) {
        super(TtVfAdMaterialHelper.createMaterial(ttVfObject));
        this.ttVfObject = ttVfObject;
        this.primaryClickMode = clickMode;
        this.secondaryClickMode = clickMode2;
    }

    @Override
    public String getPlatform() {
        return "toutiaosdk";
    }

    @Override
    public boolean isDownload() {
        return ttVfObject.getInteractionType() == 4;
    }

    @Override
    public void loadLabel(ImageView labelIcon, int orientation) {
        if (labelIcon != null) {
            labelIcon.setVisibility(View.VISIBLE);
            // Orientation 1 selects the round label drawable; any other value selects the plain
            // one.
            labelIcon.setImageResource(1 == orientation ? R.drawable.xm_label_csj_plus_round : R.drawable.xm_label_csj_plus);
        }
    }

    // Maps the SDK's image mode to the material type used by the mediation layer.
    @Override
    public int getMaterialType() {
        // Modes -1, 2, 3, 4 and 16 pass through unchanged. For example, mode 15 becomes 5, and an
        // unlisted mode such as 7 becomes 9 only if the extra-info flag is set, otherwise -1.
        int imageMode = ttVfObject.getImageMode();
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
        } else if (imageMode == 5
                || imageMode == 15
                || imageMode == 166) {
            // Modes 5, 15 and 166 all report type 5, which is the only type for which
            // bindMediaView embeds the SDK view.
            return 5;
        } else if (isOnePointFive(ttVfObject)) {
            return 9;
        } else {
            return -1;
        }
    }

    @Override
    public List<Image> getImageList() {
        List<TTImage> ttImageList = ttVfObject.getImageList();
        if (ttImageList != null && !ttImageList.isEmpty()) {
            // Each SDK image is converted to the mediation Image with the same URL, width and
            // height, in the same order.
            ArrayList imageList = new ArrayList(ttImageList.size());

            for (TTImage image : ttImageList) {
                imageList.add(new Image(image.getImageUrl(), image.getWidth(), image.getHeight()));
            }

            return imageList;
        } else {
            // An empty list rather than null, so callers can iterate without a null check.
            return Collections.emptyList();
        }
    }

    @Override
    public String getSource() {
        String source = ttVfObject.getSource();
        // A null or empty source falls back to the fixed network label.
        if (TextUtils.isEmpty(source)) {
            source = "网盟";
        }

        return source;
    }

    @Override
    public void winNotificationWrapper(int winEcpm, int secondEcpm) {
        setFirstEcpm(winEcpm);
        ttVfObject.win((double) winEcpm);
    }

    @Override
    public void bindMediaView(FJMediaView mediaView, BindOptions bindOptions, MediaBindExtra mediaBindExtra) {
        if (getMaterialType() == 5) {
            // The SDK view is requested only once and reused on later binds.
            if (adView == null) {
                adView = ttVfObject.getAdView();
            }

            if (adView == null) {
                // If the SDK supplies no view, the media view is left untouched.
                return;
            }

            ViewGroup adViewParent = (ViewGroup) adView.getParent();
            if (adViewParent != null) {
                adViewParent.removeView(adView);
            }

            // Clears earlier content so the media view holds only the ad view.
            mediaView.removeAllViews();
            mediaView.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public View bindView(View container, List<View> clickViews, List<View> creativeViews, List<View> adLogoViews, View adChoices, IMaterialInteractionListener interactionListener) {
        setInteractionListener(new InteractionListenerAdapter(this, interactionListener));
        // The creative views become the first list and the logo views the second, so the primary
        // mode governs the creative views and the secondary mode governs the logo views.
        Pair<List<View>, List<View>> materialClickViews = splitClickViews(creativeViews, adLogoViews);
        ttVfObject.registerViewForInteraction((ViewGroup) container, clickViews, materialClickViews.first, materialClickViews.second, null, new TTNtObject.AdInteractionListener() {
            @Override
            public void onShow(TTNtObject ad) {
                // Exposure is counted only when the SDK reports the ad as shown, not at bind time.
                increaseExposedCount();
                NativeAdInteractionListener listener = getInteractionListener();
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onClicked(View view, TTNtObject ad) {
                NativeAdInteractionListener listener = getInteractionListener();
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onCreativeClick(View view, TTNtObject ad) {
                // A creative click is reported to the listener the same way as an ordinary click.
                NativeAdInteractionListener listener = getInteractionListener();
                if (listener != null) {
                    listener.onAdClick();
                }
            }
        });

        return container;
    }

    @Override
    public void registerDownloadListener(DownloadListener listener) {
        if (isDownload()) {
            super.registerDownloadListener(listener);
            initDownloadListener();
        }
    }

    @Override
    public String getTitle() {
        String title = ttVfObject.getTitle();
        String description = ttVfObject.getDescription();
        // The title is whichever of the SDK title and description the string utility picks as
        // longer; getDesc takes the shorter one.
        return (CM.use(IStringUtils.class)).longerString(title, description);
    }

    @Override
    public String getDesc() {
        String title = ttVfObject.getTitle();
        String description = ttVfObject.getDescription();
        return (CM.use(IStringUtils.class)).shorterString(title, description);
    }

    @Override
    public String lossNotificationWrapper(int winEcpm, int lossEcpm, String adnType) {
        String lossReason = AdPriceUtils.getLossReason(winEcpm);
        Double lossPrice = AdPriceUtils.getLossPrice(winEcpm, lossEcpm);
        String lossBidder = AdPriceUtils.getLossBidder(winEcpm, adnType);
        ttVfObject.loss(lossPrice, lossReason, lossBidder);
        return lossReason + "";
    }

    @Override
    public String getECPMLevel() {
        Map extraInfo = ttVfObject.getMediaExtraInfo();
        if (extraInfo != null) {
            return extraInfo.get("price") + "";
        } else {
            return null;
        }
    }

    // Distributes the two view lists into the SDK's click and creative lists according to the configured modes.
    private Pair<List<View>, List<View>> splitClickViews(List<View> clickViews, List<View> creativeViews) {
        // For the first list, mode "1" sends it to creative views, and any other value, including
        // null, sends it to click views. For the second list, only mode "2" sends it to click
        // views. For example, modes "1" and "2" swap the default placement of both lists.
        ArrayList nativeClickViews = new ArrayList();
        ArrayList nativeCreativeViews = new ArrayList();
        if ("1".equals(this.primaryClickMode)) {
            nativeCreativeViews.addAll(clickViews);
        } else if ("2".equals(this.primaryClickMode)) {
            nativeClickViews.addAll(clickViews);
        } else {
            nativeClickViews.addAll(clickViews);
        }

        if ("1".equals(this.secondaryClickMode)) {
            nativeCreativeViews.addAll(creativeViews);
        } else if ("2".equals(this.secondaryClickMode)) {
            nativeClickViews.addAll(creativeViews);
        } else {
            nativeCreativeViews.addAll(creativeViews);
        }

        return new Pair(nativeClickViews, nativeCreativeViews);
    }

    private void initDownloadListener() {
        // The listener is created and handed to the SDK only once per material.
        if (this.downloadListener == null) {
            this.downloadListener = ToutiaoDownloadListenerFactory.createListener(this);
            this.ttVfObject.setDownloadListener(this.downloadListener);
        }

    }

    public static boolean isOnePointFive(TTVfObject vfObject) {
        try {
            Map<String, Object> map = vfObject == null ? null : vfObject.getMediaExtraInfo();
            // Returns the flag only when the key is present. A value that is not a Boolean, or is
            // null, throws inside the try and ends as false.
            return map != null && map.containsKey("_tt_ad_type_onepointfive") ? ((Boolean)map.get("_tt_ad_type_onepointfive")).booleanValue() : false;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }
}
