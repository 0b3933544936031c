package unnamed;

import android.content.Context;
import android.view.View;

import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTVfSdk;
import com.bykv.vk.openvk.VfSlot;
import com.xyz.sdk.e.mediation.source.IDrawVideoMaterial;
import com.xyz.sdk.e.mediation.source.RequestContext;

/** Loads a Pangle draw (full-screen feed) video as an express ad and renders it into a material. */
public class ToutiaoDrawVideoSource implements MaterialLoader<IDrawVideoMaterial> {
    @Override
    public void loadAd(Context context, RequestContext requestContext, LoadCallback<IDrawVideoMaterial> callback) {
        VfSlot slot = new VfSlot.Builder().setCodeId(requestContext.posId).build();
        TTVfSdk.getVfManager().createVfNative(context).loadExpressDrawVfList(slot, new TtExpressLoad<IDrawVideoMaterial>(callback) {
            @Override
            IDrawVideoMaterial toMaterial(TTNtExpressObject ad, View view) {
                return new Material(ad, view);
            }
        });
    }

    /** A rendered draw video: an express material of the draw kind. */
    static class Material extends TtExpressAdMaterial implements IDrawVideoMaterial {
        Material(TTNtExpressObject ad, View view) {
            super(ad, view);
        }
    }
}
