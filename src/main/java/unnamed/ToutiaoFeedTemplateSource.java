package unnamed;

import android.content.Context;
import android.view.View;

import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfSdk;
import com.bykv.vk.openvk.VfSlot;
import com.xyz.sdk.e.mediation.source.IEmbeddedMaterial;
import com.xyz.sdk.e.mediation.source.LoadMaterialError;
import com.xyz.sdk.e.mediation.source.RequestContext;

import java.util.Collections;
import java.util.List;

/** Loads a Pangle express (template) feed ad and renders it; the rendered ad is a TtExpressAdMaterial. */
public class ToutiaoFeedTemplateSource implements MaterialLoader<IEmbeddedMaterial> {
    @Override
    public void loadAd(Context context, RequestContext requestContext, final LoadCallback<IEmbeddedMaterial> callback) {
        VfSlot slot = new VfSlot.Builder().setCodeId(requestContext.f).build();
        TTVfSdk.getVfManager().createVfNative(context).loadExpressVn(slot, new TTVfNative.ExpressNtListener() {
            @Override
            public void onError(int code, String message) {
                callback.onError(new LoadMaterialError(code, message));
            }

            @Override
            public void onExpressLoad(List<TTNtExpressObject> ads) {
                final TTNtExpressObject ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNtExpressObject.ExpressNtInteractionListener() {
                    @Override
                    public void onShow(View view, int type) {
                    }

                    @Override
                    public void onClicked(View view, int type) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        callback.onSuccess(Collections.<IEmbeddedMaterial>singletonList(new TtExpressAdMaterial(ad, view)));
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        callback.onError(new LoadMaterialError(code, message));
                    }
                });
                ad.render();
            }
        });
    }
}
