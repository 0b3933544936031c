/*
 * Loads native ads through the Dorvevex AdSdk ad manager and returns them to a LoadCallback as
 * IEmbeddedMaterial items. loadAd builds an AdRequest from the RequestContext and registers a
 * LoadListener, which reposts both outcomes to the main handler. ErrorPoster turns an error code
 * and message into a LoadMaterialError. SuccessPoster runs toMaterials there and passes the result
 * to onSuccess.
 */
package unnamed;

import android.content.Context;

import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.mediation.source.IEmbeddedMaterial;
import com.xyz.sdk.e.mediation.source.LoadMaterialError;
import com.xyz.sdk.e.mediation.source.RequestContext;
import com.xyz.sdk.e.utils.IHandlerUtils;

import java.util.ArrayList;
import java.util.List;

public class EmbeddedLoader implements MaterialLoader<IEmbeddedMaterial> {
    @Override
    public void loadAd(Context context, RequestContext request, LoadCallback<IEmbeddedMaterial> callback) {
        // request.priority becomes the ad count and posId the tag id, while u and v are passed as
        // the timeout and the active flag.
        com.dorvevex.sdk.AdSdk.getInstance().getAdManager().loadNativeAd(new com.dorvevex.sdk.AdRequest.Builder().setPageType(request.pgtype).setGameType(request.gameType).setExcept(request.except)
                .setAdCount(request.priority).setAppId(request.appId).setRequestId(request.requestId).setTagId(request.posId).setSlotWidth(request.slotWidth)
                .setSlotHeight(request.slotHeight).setTimeout(request.u).setActive(request.v)
                .setPreload(request.preload).build(), new LoadListener(callback, request));
    }

    private List<IEmbeddedMaterial> toMaterials(RequestContext request, final List<com.dorvevex.sdk.NativeAdData> mediaList) {
        // A null or empty response gives a null result, which SuccessPoster still delivers through
        // onSuccess.
        if (mediaList == null  || mediaList.isEmpty()) {
            return null;
        }
        // The list is sized for the whole response; if every item has type -1, the returned list
        // is empty rather than null.
        final List<IEmbeddedMaterial> materials = new ArrayList<>(mediaList.size());
        for (com.dorvevex.sdk.NativeAdData article : mediaList) {
            // Each NativeAdData gets its own wrapper, and the wrapper reports the material type
            // checked below.
            IEmbeddedMaterial material = new DorvevexNativeAdMaterial(article);
            // Materials of an unknown type are skipped.
            if (material.getMaterialType() != -1) {
                materials.add(material);
            }
        }
        return materials;
    }

    /**
     * A non-static inner class, so its posted runnables can call the outer toMaterials; it holds
     * the callback and request of one loadAd call.
     */
    private class LoadListener implements com.dorvevex.sdk.LoadListeners.NativeAdListener {

        final LoadCallback<IEmbeddedMaterial> callback;
        final RequestContext request;
        LoadListener(LoadCallback<IEmbeddedMaterial> callback, RequestContext request) {
            this.callback = callback;
            this.request = request;
        }

        @Override
        public void onError(int errorCode, String message) {
            CM.use(IHandlerUtils.class).mainHandler().post(new ErrorPoster(errorCode, message));
        }

        @Override
        public void onAdsLoaded(List<com.dorvevex.sdk.NativeAdData> mediaList) {
            // Conversion happens inside the posted runnable, so the material wrappers are built on
            // the main handler's thread rather than the listener's.
            CM.use(IHandlerUtils.class).mainHandler().post(new SuccessPoster(mediaList));
        }

        private class SuccessPoster implements Runnable {

            final List<com.dorvevex.sdk.NativeAdData> mediaList;
            public SuccessPoster(List<com.dorvevex.sdk.NativeAdData> mediaList) {
                this.mediaList = mediaList;
            }

            @Override
            public void run() {
                List<IEmbeddedMaterial> materials = toMaterials(request, mediaList);
                callback.onSuccess(materials);
            }
        }

        private class ErrorPoster implements Runnable {

            final int errorCode;
            final String message;
            public ErrorPoster(int errorCode, String message) {
                this.errorCode = errorCode;
                this.message = message;
            }

            @Override
            public void run() {
                LoadMaterialError error = new LoadMaterialError(errorCode, message);
                callback.onError(error);
            }
        }
    }
}
