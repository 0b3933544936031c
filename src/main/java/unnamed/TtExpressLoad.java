/*
 * Listens for an express ad load, renders the first ad returned and reports its rendered view as
 * one material built by the subclass's toMaterial. Load errors and render failures both reach the
 * callback's onError as a LoadMaterialError; success is reported only after rendering, not on
 * load.
 */
package unnamed;

import android.view.View;

import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTVfNative;
import com.xyz.sdk.e.mediation.source.LoadMaterialError;

import java.util.Collections;
import java.util.List;

/** Answer of a Pangle express load: renders the first ad; its rendered view becomes the one material. */
abstract class TtExpressLoad<T> implements TTVfNative.ExpressNtListener {
    private final LoadCallback<T> callback;

    TtExpressLoad(LoadCallback<T> callback) {
        this.callback = callback;
    }

    abstract T toMaterial(TTNtExpressObject ad, View view);

    @Override
    public void onError(int code, String message) {
        callback.onError(new LoadMaterialError(code, message));
    }

    @Override
    public void onExpressLoad(List<TTNtExpressObject> ads) {
        // Only the first ad of the list is rendered and turned into a material.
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
                callback.onSuccess(Collections.singletonList(toMaterial(ad, view)));
            }

            // The SDK passes message before code here, the reverse of onError; both are reordered
            // into the error.
            @Override
            public void onRenderFail(View view, String message, int code) {
                callback.onError(new LoadMaterialError(code, message));
            }
        });
        // render is called after the listener is attached, so its outcome reaches the callback.
        ad.render();
    }
}
