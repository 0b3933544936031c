package unnamed;

import android.content.Context;

import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.mediation.source.IInterstitialMaterial;
import com.xyz.sdk.e.mediation.source.LoadMaterialError;
import com.xyz.sdk.e.mediation.source.RequestContext;
import com.xyz.sdk.e.utils.IHandlerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one interstitial material for a request and reports the outcome through the callback.
 */
public class InterstitialLoader implements MaterialLoader<IInterstitialMaterial> {
    @Override
    public void loadAd(Context context, RequestContext request, final LoadCallback<IInterstitialMaterial> callback) {
        // This chain passes the constant 1 where the banner and embedded loaders pass request.priority.
        // It has no call that takes request.vivoStyle.
        com.dorvevex.sdk.OoOoxoo.OoOoxoo().OxOo().OoOoxoo(new com.dorvevex.sdk.OxOo.OoOoxoo().oxoX0xo(request.pgtype).xOx0oXo(request.gameType).OXxxo0O(request.except)
                .OoOoxoo(1).OoOoxoo(request.appId).OxOo(request.requestId).x0ooo(request.posId).OxOo(request.slotWidth)
                .x0ooo(request.slotHeight).OoOoxoo(request.vivoStyle).oXxX0OX(request.u).XX00XX0(request.v)
                .OxOo(request.preload).OoOoxoo(), new com.dorvevex.sdk.x0OX.x0ooo() {
            @Override
            public void OoOoxoo(final int errorCode, final String message) {
                // Errors are posted to the main handler, so onError runs on the main thread.
                // Success is delivered directly on the listener's thread.
                CM.use(IHandlerUtils.class).mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        LoadMaterialError e = new LoadMaterialError(errorCode, message);
                        callback.onError(e);
                    }
                });
            }

            @Override
            public void OoOoxoo(com.dorvevex.sdk.XX00XX0 interstitial) {
                List<IInterstitialMaterial> materials = toMaterials(request, interstitial);
                callback.onSuccess(materials);
            }
        });
    }

    /**
     * Returns null, not an empty list, for a null interstitial. Otherwise the list holds exactly
     * one material.
     */
    private List<IInterstitialMaterial> toMaterials(RequestContext request, final com.dorvevex.sdk.XX00XX0 interstitial) {
        if (interstitial == null) {
            return null;
        }

        final List<IInterstitialMaterial> materials = new ArrayList<>();
        IInterstitialMaterial material = new InterstitialAdWrapper2(interstitial);
        materials.add(material);
        return materials;
    }
}
