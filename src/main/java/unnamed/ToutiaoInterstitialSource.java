/*
 * Requests a full-screen video ad for the request's position id and answers the callback with the
 * SDK's error or a single-element list holding the wrapped ad. Showing the material sets the ad's
 * interaction listener and then asks the ad to show itself in the given activity; each show, click
 * and close goes first to the material's interaction listener and then to the listener passed to
 * show.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bykv.vk.openvk.TTFullVideoObject;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfSdk;
import com.bykv.vk.openvk.VfSlot;
import com.xyz.sdk.e.mediation.api.IInterstitialListener;
import com.xyz.sdk.e.mediation.source.IInterstitialMaterial;
import com.xyz.sdk.e.mediation.source.LoadMaterialError;
import com.xyz.sdk.e.mediation.source.RequestContext;

import java.util.Collections;

/** Loads a Pangle full-screen video for the position; it comes back as one interstitial material. */
public class ToutiaoInterstitialSource implements MaterialLoader<IInterstitialMaterial> {
    @Override
    public void loadAd(Context context, RequestContext requestContext, final LoadCallback<IInterstitialMaterial> callback) {
        VfSlot slot = new VfSlot.Builder().setCodeId(requestContext.posId).build();
        TTVfSdk.getVfManager().createVfNative(context).loadFullVideoVs(slot, new TTVfNative.FullVideoVsListener() {
            @Override
            public void onError(int code, String message) {
                callback.onError(new LoadMaterialError(code, message));
            }

            @Override
            public void onFullVideoVsLoad(TTFullVideoObject ad) {
                callback.onSuccess(Collections.<IInterstitialMaterial>singletonList(new Material(ad)));
            }
        });
    }

    /** A Pangle full-screen video: its show, click and close go to the material's listener and the host's. */
    static class Material extends BaseAdWrapper {
        Material(TTFullVideoObject ad) {
            super(ad);
        }

        @Override
        public boolean isDownload() {
            return false;
        }

        @Override
        public int getMaterialType() {
            return 5;
        }

        @Override
        public void show(Activity activity, final IInterstitialListener listener) {
            // The cast assumes object holds the ad passed to the constructor.
            TTFullVideoObject ad = (TTFullVideoObject) object;
            // The listener is set before the ad is shown, so it is in place when the show event
            // comes; each call to show replaces the one set before.
            ad.setFullScreenVideoAdInteractionListener(new TTFullVideoObject.FullVideoVsInteractionListener() {
                @Override
                public void onShow() {
                    // The exposure is counted before either listener hears of the show.
                    increaseExposedCount();
                    getInteractionListener().onAdShow();
                    listener.onAdShow();
                }

                @Override
                public void onVideoBarClick() {
                    // A tap on the video bar is the only event reported as a click.
                    getInteractionListener().onAdClick();
                    listener.onAdClick();
                }

                @Override
                public void onClose() {
                    getInteractionListener().onAdClose();
                    listener.onAdClose();
                }
            });
            ad.showFullVideoVs(activity);
        }
    }
}
