/*
 * Adapts a unified interstitial ad object to the mediation layer's wrapper type, so the mediation
 * code can show it, read its price and report auction results. show() records an exposure and
 * keeps the caller's listener. The onAdShow, onAdClose and onAdClick callbacks then forward each
 * event first to the base class's interaction listener and then to that stored listener, skipping
 * whichever is null. Win and loss notices go straight to the ad object.
 */
package unnamed;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.xyz.sdk.e.mediation.api.IInterstitialListener;

/**
 * 插屏应用
 */
public class InterstitialAdWrapper extends BaseAdWrapper {

    public final Activity hostActivity;

    public UnifiedInterstitialAD adObject;

    /**
     * Set by show() and null until then, so events that arrive before a show reach only the
     * interaction listener.
     */
    public IInterstitialListener listener;

    public InterstitialAdWrapper(Activity activity, UnifiedInterstitialAD object) {
        super(InterstitialAdUtils.wrap(object));
        this.hostActivity = activity;
        this.adObject = object;
    }

    public void onAdShow() {
        NativeAdInteractionListener listener1 = getInteractionListener();
        if (listener1 != null) {
            listener1.onAdShow();
        }
        if (listener != null) {
            listener.onAdShow();
        }
    }

    public void onAdClose() {
        NativeAdInteractionListener listener1 = getInteractionListener();
        if (listener1 != null) {
            listener1.onAdClose();
        }
        if (listener != null) {
            listener.onAdClose();
        }
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public boolean isDownload() {
        return false;
    }

    @Override
    public int getMaterialType() {
        return 3;
    }

    @Override
    public String getECPMLevel() {
        int ecpm = adObject.getECPM();
        // A positive ECPM is returned as its decimal text, so 150 gives "150"; zero or a negative
        // value falls back to the ad object's own level string.
        return ecpm > 0 ? ecpm + "" : adObject.getECPMLevel();
    }

    @Override
    public String lossNotificationWrapper(int winPrice, int lossReason, String adnId) {
        // Reports the winning price, the reason derived from it and the winning network id.
        // winPrice is also returned as a string.
        adObject.sendLossNotification(
                winPrice,
                AdRequestStats.toReason(winPrice),
                adnId);
        return winPrice + "";
    }

    @Override
    public void show(Activity activity, IInterstitialListener listener) {
        increaseExposedCount();
        // The listener is stored and the exposure counted even when the ad is invalid and nothing
        // is shown.
        this.listener = listener;
        if (adObject.isValid()) {
            adObject.show(activity);
        }
    }

    @Override
    public void winNotificationWrapper(int winPrice, int secondPrice) {
        adObject.sendWinNotification(winPrice);
    }

    public void onAdClick() {
        NativeAdInteractionListener listener1 = getInteractionListener();
        if (listener1 != null) {
            listener1.onAdClick();
        }
        if (listener != null) {
            listener.onAdClick();
        }
    }

    @Override
    public boolean shouldRecycleWithActivityLifecycle() {
        return false;
    }
}
