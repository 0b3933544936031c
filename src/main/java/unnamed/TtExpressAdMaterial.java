/*
 * Wraps an express ad object and its prebuilt view as a mediation material. bindView moves that
 * view into the caller's container, installs an interaction adapter and counts one exposure. It
 * then forwards the SDK's show, click and dislike callbacks to that adapter. Bidding outcomes go
 * back to the SDK through win and loss. For download-type ads, a download listener is attached
 * once, on registration. There are no images, label or media view to bind, since the express view
 * renders itself.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bykv.vk.openvk.TTAppDownloadListener;
import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTVfDislike;
import com.xyz.sdk.e.FJMediaView;
import com.xyz.sdk.e.common.IActivityLifecycleObservable;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.mediation.api.DownloadListener;
import com.xyz.sdk.e.mediation.api.IMaterialInteractionListener;
import com.xyz.sdk.e.mediation.source.Image;
import com.xyz.sdk.e.utils.IUtils;

import java.util.List;
import java.util.Map;

public class TtExpressAdMaterial extends EmbeddedMaterialBase {
    public TTNtExpressObject expressAd;
    public View adView;
    public TTAppDownloadListener downloadListener;

    public TtExpressAdMaterial(TTNtExpressObject expressAd, View adView) {
        // The base material is built by the helper from the same ad object.
        super(ExpressAdHelper.createMaterial(expressAd));
        this.expressAd = expressAd;
        this.adView = adView;
    }

    @Override
    public String getPlatform() {
        return "toutiaosdk";
    }

    @Override
    public boolean isDownload() {
        // Interaction type 4 is what this class counts as a download ad; registerDownloadListener
        // depends on it.
        return expressAd.getInteractionType() == 4;
    }

    @Override
    public void loadLabel(ImageView labelIcon, int orientation) {

    }

    @Override
    public int getMaterialType() {
        return 7;
    }

    @Override
    public List<Image> getImageList() {
        return null;
    }

    @Override
    public String getSource() {
        return "网盟";
    }

    @Override
    public void winNotificationWrapper(int winEcpm, int secondEcpm) {
        setFirstEcpm(winEcpm);
        // Records the winning price locally, then reports it to the SDK as a double.
        expressAd.win((double) winEcpm);
    }

    @Override
    public void bindMediaView(FJMediaView mediaView, BindOptions bindOptions, MediaBindExtra mediaBindExtra) {

    }

    @Override
    public View bindView(View container, List<View> clickViews, List<View> creativeViews, List<View> adLogoViews, View adChoices, IMaterialInteractionListener interactionListener) {
        ViewGroup viewContainer = (ViewGroup) container;
        // A view that still has a parent cannot be added elsewhere; Android throws
        // IllegalStateException. So the view is first detached from any earlier container.
        ViewGroup adViewParent = (ViewGroup) adView.getParent();
        if (adViewParent != null) {
            adViewParent.removeView(adView);
        }
        viewContainer.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setInteractionListener(new InteractionListenerAdapter(this, interactionListener));
        // The exposure is counted at bind time, not when the SDK later reports onShow.
        increaseExposedCount();
        expressAd.setExpressInteractionListener(new TTNtExpressObject.ExpressNtInteractionListener() {
            @Override
            public void onShow(View view, int type) {
                // The listener is read when the callback fires, so it picks up the adapter
                // installed above.
                NativeAdInteractionListener listener = getInteractionListener();
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onClicked(View view, int type) {
                NativeAdInteractionListener listener = getInteractionListener();
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }
        });

        Activity activity = CM.use(IActivityLifecycleObservable.class).topActivity();
        // The dislike callback is registered only when a live top activity exists; otherwise
        // dislike selections are not reported for this bind.
        if (activity != null && CM.use(IUtils.class).isActivityAlive(activity)) {
            expressAd.setDislikeCallback(activity, new TTVfDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int index, String option, boolean enforce) {
                    NativeAdInteractionListener listener = getInteractionListener();
                    if (listener != null) {
                        listener.onDislikeSelect();
                    }
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onShow() {

                }
            });
        }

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
    public String lossNotificationWrapper(int winEcpm, int lossEcpm, String adnType) {
        // The reason, price and bidder are all derived from the winning price and the network
        // type, then passed to the SDK. The reason is returned as a string, so a null reason
        // becomes "null".
        String lossReason = AdPriceUtils.getLossReason(winEcpm);
        Double lossPrice = AdPriceUtils.getLossPrice(winEcpm, lossEcpm);
        String lossBidder = AdPriceUtils.getLossBidder(winEcpm, adnType);
        expressAd.loss(lossPrice, lossReason, lossBidder);
        return lossReason + "";
    }

    @Override
    public String getECPMLevel() {
        Map extraInfo = expressAd.getMediaExtraInfo();
        if (extraInfo != null) {
            // A missing price key also yields the string "null", not null. Only a missing
            // extra-info map returns null.
            return extraInfo.get("price") + "";
        } else {
            return null;
        }
    }

    private void initDownloadListener() {
        // The listener is created once; later registrations reuse it rather than attaching another
        // to the SDK.
        if (downloadListener == null) {
            downloadListener = ToutiaoDownloadListenerFactory.createListener(this);
            expressAd.setDownloadListener(downloadListener);
        }
    }
}
