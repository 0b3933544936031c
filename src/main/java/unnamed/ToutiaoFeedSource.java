/*
 * Requests a list of feed ads for the request's position id, asking for images of 1920 by 1080,
 * and answers the callback either with the SDK's error code and message or with one TtVfAdMaterial
 * per loaded ad.
 */
package unnamed;

import android.content.Context;

import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfObject;
import com.bykv.vk.openvk.TTVfSdk;
import com.bykv.vk.openvk.VfSlot;
import com.xyz.sdk.e.mediation.source.IEmbeddedMaterial;
import com.xyz.sdk.e.mediation.source.LoadMaterialError;
import com.xyz.sdk.e.mediation.source.RequestContext;

import java.util.ArrayList;
import java.util.List;

/** Loads Pangle feed ads for the source's position id; each comes back as a TtVfAdMaterial. */
public class ToutiaoFeedSource implements MaterialLoader<IEmbeddedMaterial> {
    @Override
    public void loadAd(Context context, RequestContext requestContext, final LoadCallback<IEmbeddedMaterial> callback) {
        VfSlot slot = new VfSlot.Builder().setCodeId(requestContext.posId).setImageAcceptedSize(1920, 1080).build();
        TTVfSdk.getVfManager().createVfNative(context).loadVfList(slot, new TTVfNative.VfListListener() {
            @Override
            public void onError(int code, String message) {
                // The SDK's code and message are passed through unchanged in a LoadMaterialError.
                callback.onError(new LoadMaterialError(code, message));
            }

            @Override
            public void onVfListLoad(List<TTVfObject> ads) {
                List<IEmbeddedMaterial> materials = new ArrayList<>();
                for (TTVfObject ad : ads) {
                    // No click modes: bound click views click, creative views open the creative.
                    materials.add(new TtVfAdMaterial(ad, null, null));
                }
                // An empty ad list gives success with an empty material list.
                callback.onSuccess(materials);
            }
        });
    }
}
