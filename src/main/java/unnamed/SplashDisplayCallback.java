package unnamed;

import android.view.ViewGroup;

import com.xyz.sdk.e.mediation.source.ISplashMaterial;
import com.xyz.sdk.e.mediation.source.SplashMaterial;

/**
 * What the splash source loaders tell the splash manager: the picked material to show (null for
 * none) and the shown ad's events. The defaults are the names the loaders call them by.
 */
public interface SplashDisplayCallback {
    default void onPrepare() {
    }

    default void resetState() {
    }

    default void onAdShow() {
    }

    default void onAdLoaded() {
    }

    /** The picked material (or null: no ad) goes to the container. */
    void onMaterialReady(SplashMaterial material, ViewGroup container);

    boolean showMaterial(ViewGroup container, SplashMaterial material);

    void onAdPresent(ISplashMaterial material);

    void onTimeout();

    void onAdClick();

    void onAdSkip();

    void onAdDismiss();

    void onReward();

    void onError();

    void onCoinRange(String coinRange);

    default void showAd(SplashMaterial material, ViewGroup container) {
        onMaterialReady(material, container);
    }

    default boolean shouldShowAd(ViewGroup container, SplashMaterial material) {
        return showMaterial(container, material);
    }

    default void showMaterial(SplashMaterial material, ViewGroup container) {
        showAd(material, container);
    }

    default boolean shouldShow(ViewGroup container, SplashMaterial material) {
        return shouldShowAd(container, material);
    }
}
