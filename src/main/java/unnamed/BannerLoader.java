/*
 * Loads banner ads through the Dorvevex AdSdk ad manager and hands them to a LoadCallback as
 * IBannerMaterial items. loadAd copies the RequestContext into an AdRequest, and the listener runs
 * the result through toMaterials, which wraps it in a BannerMaterial inside a one-item list.
 * Errors are reposted to the main handler before they reach the callback. A loaded banner is
 * passed on directly from inside the listener call.
 */
package unnamed;

import android.content.Context;

import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.mediation.source.IBannerMaterial;
import com.xyz.sdk.e.mediation.source.LoadMaterialError;
import com.xyz.sdk.e.mediation.source.RequestContext;
import com.xyz.sdk.e.utils.IHandlerUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerLoader implements MaterialLoader<IBannerMaterial> {
    @Override
    public void loadAd(Context context, RequestContext request, final LoadCallback<IBannerMaterial> callback) {
        // request.priority is sent as the ad count and posId as the tag id, while u and v are
        // passed as the timeout and the active flag.
        com.dorvevex.sdk.AdSdk.getInstance().getAdManager().loadBannerAd(new com.dorvevex.sdk.AdRequest.Builder().setPageType(request.pgtype).setGameType(request.gameType).setExcept(request.except)
                .setAdCount(request.priority).setAppId(request.appId).setRequestId(request.requestId).setTagId(request.posId).setSlotWidth(request.slotWidth)
                .setSlotHeight(request.slotHeight).setTimeout(request.u).setActive(request.v)
                .setPreload(request.preload).build(), new com.dorvevex.sdk.LoadListeners.BannerAdListener() {
            @Override
            public void onError(final int errorCode, final String message) {
                // Posting moves the error callback onto the main handler's thread; the success
                // path below is not posted.
                CM.use(IHandlerUtils.class).mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        LoadMaterialError e = new LoadMaterialError(errorCode, message);
                        callback.onError(e);
                    }
                });
            }

            @Override
            public void onAdLoaded(com.dorvevex.sdk.BannerAdData banner) {
                // A null banner yields a null list, which is still delivered through onSuccess
                // rather than onError.
                List<IBannerMaterial> materials = toMaterials(request, banner);
                callback.onSuccess(materials);
            }
        });
    }

    private List<IBannerMaterial> toMaterials(RequestContext request, final com.dorvevex.sdk.BannerAdData banner) {
        if (banner == null) {
            return null;
        }

        final List<IBannerMaterial> materials = new ArrayList<>();
        IBannerMaterial material = new BannerMaterial(banner);
        materials.add(material);
        return materials;
    }
}
