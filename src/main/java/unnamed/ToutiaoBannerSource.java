/*
 * Requests an express banner for the request's position id from the ad SDK; the shared
 * TtExpressLoad callback hands each loaded ad and its view to toMaterial, which wraps them as a
 * banner material. The material wires the ad's show and click events to its own interaction
 * listener and serves the view as the banner.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTVfSdk;
import com.bykv.vk.openvk.VfSlot;
import com.xyz.sdk.e.mediation.source.IBannerMaterial;
import com.xyz.sdk.e.mediation.source.RequestContext;

/** Loads a Pangle express banner and renders it; the rendered view is the banner material's view. */
public class ToutiaoBannerSource implements MaterialLoader<IBannerMaterial> {
    @Override
    public void loadAd(Context context, RequestContext requestContext, LoadCallback<IBannerMaterial> callback) {
        VfSlot slot = new VfSlot.Builder().setCodeId(requestContext.posId).build();
        TTVfSdk.getVfManager().createVfNative(context).loadBnExpressVb(slot, new TtExpressLoad<IBannerMaterial>(callback) {
            @Override
            IBannerMaterial toMaterial(TTNtExpressObject ad, View view) {
                return new Material(ad, view);
            }
        });
    }

    /** A Pangle banner: its view's show and click are the material's. */
    static class Material extends CachedAdMaterial implements IBannerMaterial {
        private final View view;

        Material(TTNtExpressObject ad, View view) {
            this.view = view;
            // The listener is set once here; getInteractionListener() is called at event time, so
            // it reaches whichever listener is set by then.
            ad.setExpressInteractionListener(new TTNtExpressObject.ExpressNtInteractionListener() {
                @Override
                public void onShow(View v, int type) {
                    // The exposure is counted before listeners hear of the show.
                    increaseExposedCount();
                    getInteractionListener().onAdShow();
                }

                @Override
                public void onClicked(View v, int type) {
                    getInteractionListener().onAdClick();
                }

                @Override
                public void onRenderSuccess(View v, float width, float height) {
                }

                @Override
                public void onRenderFail(View v, String message, int code) {
                }
            });
        }

        @Override
        public View getBannerView() {
            return view;
        }

        @Override
        public String getECPMLevel() {
            return "";
        }

        @Override
        public boolean isDownload() {
            // Reported as a non-download ad in every case.
            return false;
        }
    }
}
