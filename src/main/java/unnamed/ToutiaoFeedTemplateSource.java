/*
 * Requests an express feed ad for the request's position id; the shared TtExpressLoad callback
 * hands each loaded ad with its view to toMaterial, which wraps them in a TtExpressAdMaterial
 * without further handling.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTVfSdk;
import com.bykv.vk.openvk.VfSlot;
import com.xyz.sdk.e.mediation.source.IEmbeddedMaterial;
import com.xyz.sdk.e.mediation.source.RequestContext;

/** Loads a Pangle express (template) feed ad and renders it; the rendered ad is a TtExpressAdMaterial. */
public class ToutiaoFeedTemplateSource implements MaterialLoader<IEmbeddedMaterial> {
    @Override
    public void loadAd(Context context, RequestContext requestContext, LoadCallback<IEmbeddedMaterial> callback) {
        VfSlot slot = new VfSlot.Builder().setCodeId(requestContext.posId).build();
        TTVfSdk.getVfManager().createVfNative(context).loadExpressVn(slot, new TtExpressLoad<IEmbeddedMaterial>(callback) {
            @Override
            IEmbeddedMaterial toMaterial(TTNtExpressObject ad, View view) {
                // Unlike the banner, no listener is set here; the ad and view go straight to the
                // shared express material.
                return new TtExpressAdMaterial(ad, view);
            }
        });
    }
}
