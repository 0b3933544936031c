/*
 * Loads a splash ad for the request's position id, puts its view full-size into the given
 * container, and forwards clicks, show, skip and timeout to the SplashCallback. cancel sets a flag
 * that the load listener checks: once set, a load error is not reported and a loaded ad adds no
 * view. The interaction listener does not check the flag, so events of an already added view are
 * forwarded even after cancel.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bykv.vk.openvk.TTSplashVfObject;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfSdk;
import com.bykv.vk.openvk.VfSlot;
import com.xyz.sdk.e.mediation.source.RequestContext;
import com.xyz.sdk.e.mediation.source.SplashMaterial;

/** Loads a Pangle splash ad of the request's position into the container and passes its events to the SplashCallback. */
public class TtVfMaterialHolder implements NetworkSplashLoader {
    /**
     * Set by cancel and read only in the load listener; it is never reset, so a cancelled instance
     * stays cancelled for later loads.
     */
    private boolean cancelled;

    @Override
    public void load(Activity activity, RequestContext requestContext, final ViewGroup container, final SplashCallback callback) {
        VfSlot slot = new VfSlot.Builder().setCodeId(requestContext.posId).build();
        TTVfSdk.getVfManager().createVfNative(activity).loadSplashVs(slot, new TTVfNative.SplashVsListener() {
            @Override
            public void onError(int code, String message) {
                if (!cancelled) {
                    callback.onAdError(code, message);
                }
            }

            @Override
            public void onSplashVsLoad(TTSplashVfObject ad) {
                if (cancelled) {
                    return;
                }
                // One material is made per loaded ad and handed to callback.showAd when the SDK
                // reports the show.
                final SplashMaterial material = new Material();
                ad.setSplashInteractionListener(new TTSplashVfObject.SplashInteractionListener() {
                    @Override
                    public void onClicked(View view, int type) {
                        callback.onAdClick();
                    }

                    @Override
                    public void onShow(View view, int type) {
                        // The show is reported when the SDK says the splash is shown, not when the
                        // view is added.
                        callback.showAd(container, material);
                    }

                    @Override
                    public void onSkip() {
                        callback.onAdSkip();
                    }

                    @Override
                    public void onTimeOver() {
                        callback.onAdTimeout();
                    }
                });
                // The interaction listener is already set when the view is added, and the view
                // fills the container in both directions.
                container.addView(ad.getSplashView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });
    }

    @Override
    public void cancel() {
        cancelled = true;
    }

    /** A Pangle splash: its view shows itself; the network gives no price level. */
    static class Material extends SplashMaterial {
        @Override
        public String getECPMLevel() {
            return "";
        }

        @Override
        public boolean isDownload() {
            return false;
        }
    }
}
