/*
 * Turns a mediation request into an SDK feed-ad call: the config carries only req.posId as the
 * slot id, and the listener maps SDK failures onto the caller's callback.
 */
package unnamed;

import android.content.Context;

import com.umeng.union.UMNativeAD;
import com.umeng.union.UMUnionSdk;
import com.umeng.union.api.UMAdConfig;
import com.umeng.union.api.UMUnionApi;
import com.xyz.sdk.e.mediation.source.IEmbeddedMaterial;
import com.xyz.sdk.e.mediation.source.LoadMaterialError;
import com.xyz.sdk.e.mediation.source.RequestContext;

/**
 * Loads a feed ad through the Umeng union SDK for the slot in req.posId.
 */
public class UmengFeedAdLoader implements AdLoader<IEmbeddedMaterial> {


    @Override
    public void loadAd(final Context context, final RequestContext req, final LoadCallback<IEmbeddedMaterial> load) {

        // Other config values stay at the builder's defaults.
        UMAdConfig adConfig = new UMAdConfig.Builder()
                .setSlotId(req.posId)
                .build();


        UMUnionSdk.getApi().loadFeedAd(adConfig, new UMUnionApi.AdLoadListener<UMNativeAD>(){
            @Override
            public void onSuccess(UMUnionApi.AdType type, UMNativeAD ad) {
            }

            @Override
            public void onFailure(UMUnionApi.AdType type, String msg) {
                // Failures carry code -1 and the SDK's message; with a null callback they are
                // dropped.
                if (load != null) {
                    load.onFailure(new LoadMaterialError(-1, msg));
                }
            }
        });
    }
}
