/*
 * Loads one interstitial ad through the Dorvevex AdSdk ad manager and returns it to a LoadCallback
 * as a single IInterstitialMaterial wrapped in DorvevexInterstitialAdWrapper. The AdRequest is
 * filled from the RequestContext like the other loaders, and additionally carries
 * request.vivoStyle. Errors are reposted to the main handler as a LoadMaterialError. A loaded ad
 * is converted and handed to onSuccess directly inside the listener call.
 */
package unnamed;

import android.content.Context;

import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.mediation.source.IInterstitialMaterial;
import com.xyz.sdk.e.mediation.source.LoadMaterialError;
import com.xyz.sdk.e.mediation.source.RequestContext;
import com.xyz.sdk.e.utils.IHandlerUtils;

import java.util.ArrayList;
import java.util.List;

public class InterstitialLoader implements MaterialLoader<IInterstitialMaterial> {
    @Override
    public void loadAd(Context context, RequestContext request, final LoadCallback<IInterstitialMaterial> callback) {
        // This chain passes the constant 1 where the banner and embedded loaders pass request.priority.
        // It has no call that takes request.vivoStyle.
        com.dorvevex.sdk.AdSdk.getInstance().getAdManager().loadInterstitialAd(new com.dorvevex.sdk.AdRequest.Builder().setPageType(request.pgtype).setGameType(request.gameType).setExcept(request.except)
                .setAdCount(1).setAppId(request.appId).setRequestId(request.requestId).setTagId(request.posId).setSlotWidth(request.slotWidth)
                .setSlotHeight(request.slotHeight).setVivoStyle(request.vivoStyle).setTimeout(request.u).setActive(request.v)
                .setPreload(request.preload).build(), new com.dorvevex.sdk.LoadListeners.InterstitialAdListener() {
            @Override
            public void onError(final int errorCode, final String message) {
                // Only the error path is posted to the main handler; onAdLoaded below calls back
                // on whichever thread invokes it.
                CM.use(IHandlerUtils.class).mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        LoadMaterialError e = new LoadMaterialError(errorCode, message);
                        callback.onError(e);
                    }
                });
            }

            @Override
            public void onAdLoaded(com.dorvevex.sdk.InterstitialAd interstitial) {
                // A null ad produces a null list, which is still reported through onSuccess.
                List<IInterstitialMaterial> materials = toMaterials(request, interstitial);
                callback.onSuccess(materials);
            }
        });
    }

    /**
     * For a non-null ad the list holds exactly one wrapper, matching the ad count of 1 sent in the
     * request.
     */
    private List<IInterstitialMaterial> toMaterials(RequestContext request, final com.dorvevex.sdk.InterstitialAd interstitial) {
        if (interstitial == null) {
            return null;
        }

        final List<IInterstitialMaterial> materials = new ArrayList<>();
        IInterstitialMaterial material = new DorvevexInterstitialAdWrapper(interstitial);
        materials.add(material);
        return materials;
    }
}
