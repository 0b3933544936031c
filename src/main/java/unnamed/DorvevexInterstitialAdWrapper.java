/*
 * Wraps an interstitial ad from the com.dorvevex SDK so the mediation layer can show it and
 * receive its events. show counts an exposure, keeps the activity weakly, then hands the SDK a
 * listener that relays show and click to both the base class's interaction callback and the
 * caller's listener, while close and skip reach only the caller.
 */
package unnamed;

import android.app.Activity;

import com.xyz.sdk.e.mediation.api.IInterstitialListener;

import java.lang.ref.WeakReference;

public class DorvevexInterstitialAdWrapper extends BaseAdWrapper {
    /**
     * Same object passed to super; kept with its concrete type so SDK methods can be called
     * without a cast.
     */
    public com.dorvevex.sdk.InterstitialAd ad;
    /**
     * Weak so the wrapper does not keep the Activity alive after it is destroyed.
     */
    public WeakReference<Activity> activityRef;

    /**
     * The base class keeps the ad as its source; the typed field serves isDownload and show.
     */
    public DorvevexInterstitialAdWrapper(com.dorvevex.sdk.InterstitialAd ad) {
        super(ad);
        this.ad = ad;
    }

    @Override
    public boolean isDownload() {
        return ad.isDownload();
    }

    @Override
    public void show(final Activity activity, final IInterstitialListener adListener) {
        // Counted before the SDK call, so the count rises even if the SDK never reports onShow.
        increaseExposedCount();
        this.activityRef = new WeakReference<>(activity);
        ad.show(activity, new AdEventDispatcher.Listener() {
            @Override
            public void onShow() {
                // Read at event time rather than at show time, so a callback set after show still
                // receives the event; null is skipped.
                AdInteractionCallback callback = getInteractionListener();
                if (callback != null) {
                    callback.onAdShow();
                }
                if (adListener != null) {
                    adListener.onAdShow();
                }
            }

            @Override
            public void onClick() {
                AdInteractionCallback callback = getInteractionListener();
                if (callback != null) {
                    callback.onAdClick();
                }
                if (adListener != null) {
                    adListener.onAdClick();
                }
            }

            // The SDK's finish event is not forwarded.
            @Override
            public void onFinish() {
            }

            @Override
            public void onClose() {
                if (adListener != null) {
                    adListener.onAdClose();
                }
            }

            @Override
            public void onSkip() {
                if (adListener != null) {
                    adListener.onAdSkip();
                }
            }
        });
    }

    @Override
    public int getMaterialType() {
        return 5;
    }
}
