/*
 * Adapts a GDT native express ad view to the mediation layer's embedded-material contract. The
 * constructor derives the base material data from the view, and the price, download and label
 * queries read the view directly. bindView displays the ad by moving the SDK's own rendered view
 * into the caller's container, and it also installs an interaction-listener adapter. The notify
 * methods forward show, close and click events to that listener and do nothing while no listener
 * is set. Bid results go back to the view through the win and loss notification wrappers.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.xyz.sdk.e.FJMediaView;
import com.xyz.sdk.e.mediation.api.IMaterialInteractionListener;
import com.xyz.sdk.e.mediation.source.Image;

import java.util.List;

public class GdtNativeAd extends EmbeddedMaterialBase {

    public NativeExpressADView adView;

    public GdtNativeAd(NativeExpressADView adView) {
        super(GdtMaterialConverter.convert(adView));
        this.adView = adView;
    }

    @Override
    public String getPlatform() {
        return "gdtsdk";
    }

    @Override
    public String getECPMLevel() {

        int ecpm = adView.getECPM();

        // A positive eCPM is returned as decimal text, e.g. 150 gives "150"; zero or a negative
        // value falls back to the SDK's level string.
        return ecpm > 0 ? ecpm + "" : adView.getECPMLevel();
    }

    @Override
    public View bindView(View parent, List<View> clickableViews, List<View> creativeViews, List<View> closeViews, View logoView, IMaterialInteractionListener listener) {

        ViewGroup container = (ViewGroup) parent;
        container.removeAllViews();
        // A view can have only one parent, and addView throws IllegalStateException otherwise. The
        // ad view is therefore detached from any earlier container first, which is also what lets
        // the same ad be rebound to a new container.
        ViewGroup last = (ViewGroup) adView.getParent();
        if (last != null) {
            last.removeView(adView);
        }
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setInteractionListener(new EmbeddedMaterialBase.InteractionListenerAdapter(this, listener));

        // Runs on every bind, so binding the same ad twice counts twice.
        increaseExposedCount();

        return parent;
    }

    @Override
    public int getMaterialType() {
        return 7;
    }

    @Override
    public String getSource() {
        return "广点通";
    }


    @Override
    public boolean isDownload() {
        // A null or empty APK info URL means this is not a download ad.
        return !TextUtils.isEmpty(adView.getApkInfoUrl());
    }


    @Override
    public void loadLabel(ImageView target, int w) {
        // This source shows no label image: a given target is hidden, and a null target is
        // ignored.
        if (target != null) target.setVisibility(View.GONE);
    }


    public void notifyShow() {
        NativeAdInteractionListener l = getInteractionListener();
        if (l != null) l.onAdShow();
    }

    public void notifyClose() {
        NativeAdInteractionListener l = getInteractionListener();
        if (l != null) l.onAdClose();
    }

    public void notifyClick() {
        NativeAdInteractionListener l = getInteractionListener();
        if (l != null) l.onAdClick();
    }


    @Override
    public String lossNotificationWrapper(int winPrice, int lossReason, String adnId) {
        // Reports the winning price, the reason derived from it and the winning network id. The
        // returned string is winPrice.
        adView.sendLossNotification(winPrice, AdPriceUtils.convert(winPrice), adnId);
        return winPrice + "";
    }

    @Override
    public void winNotificationWrapper(int winReason, int price) {
        adView.sendWinNotification(winReason);
    }

    @Override
    public void bindMediaView(FJMediaView mediaView, BindOptions options, MediaBindExtra extra) {
    }

    @Override
    public List<Image> getImageList() {
        // Callers get null here, not an empty list.
        return null;
    }
}
