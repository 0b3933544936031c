package unnamed;

import android.view.ViewGroup;

import com.xyz.sdk.e.mediation.source.SplashMaterial;

/**
 * 开屏广告回调
 */
public interface SplashCallback {
    default void onAdLoaded() {
    }

    default void onAdExposed() {
    }

    default void onAdShow() {
    }

    void onAdError(int code, String message);

    void onAdClick();

    void onAdClose();

    void onAdSkip();

    /** A reward the splash ad grants; no splash network here has one. */
    default void onReward() {
    }

    /** The ad's display time is over (Pangle's time over): it ends as a finished ad. */
    default void onAdTimeout() {
        onFinish();
    }

    /** The ad has run to its end: it is closed. */
    default void onFinish() {
        onAdClose();
    }


    /**
     * 剩余时间
     * @param left
     */
    void onTick(long left);


    /**
     * Returns a boolean, unlike showAd. Both take the same zoom-out container and splash material.
     */
    boolean prepareAd(ViewGroup zoomOutView, SplashMaterial splashMaterial);


    void showAd(ViewGroup zoomOutView, SplashMaterial splashMaterial);
}
