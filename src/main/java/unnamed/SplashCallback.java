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
