/*
 * Requests native ads from the vf SDK for one placement and hands the loaded objects to the
 * caller's callback, wrapped as ToutiaoNativeAd. loadAd builds a slot and starts an asynchronous
 * load. The listener reports either an error or the list, and buildAdList turns that list into
 * wrappers.
 */
package unnamed;

import android.content.Context;

import com.bykv.vk.openvk.TTNtObject;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfSdk;
import com.bykv.vk.openvk.VfSlot;
import com.xyz.sdk.e.CoreShadow;
import com.xyz.sdk.e.common.ISPUtils;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.mediation.source.LoadMaterialError;
import com.xyz.sdk.e.mediation.source.RequestContext;

import java.util.ArrayList;
import java.util.List;

public class NativeAdLoader implements AdLoader<ToutiaoNativeAd> {


    @Override
    public void loadAd(final Context context, final RequestContext requestContext, final LoadCallback<ToutiaoNativeAd> callback) {
        VfSlot adSlot;
        // When requestContext.I is false and the stored KEY_ADV_DROP_OPEN preference is true, the
        // slot also carries the load sequence X and the prime rit W. Otherwise only the placement
        // id, the accepted image size and the native type are set.
        boolean isReq = requestContext.I;
        if (!isReq && CM.use(ISPUtils.class).getBoolean(CoreShadow.getInstance().getContext(), "KEY_ADV_DROP_OPEN", false)) {
            adSlot = new VfSlot.Builder().setCodeId(requestContext.posId).setImageAcceptedSize(1920, 1080).setNativeAdType(2).setAdloadSeq(requestContext.X).setPrimeRit(requestContext.W).build();
        } else {
            adSlot = new VfSlot.Builder().setCodeId(requestContext.posId).setImageAcceptedSize(1920, 1080).setNativeAdType(2).build();
        }
        TTVfNative adNative = TTVfSdk.getVfManager().createVfNative(context);
        adNative.loadNativeVn(adSlot, new TTVfNative.NtVfListener() {
            @Override
            public void onError(int code, String s) {
                LoadMaterialError error = new LoadMaterialError(code, s);
                callback.onFailure(error);
            }

            @Override
            public void onDrawVfLoad(List<TTNtObject> list) {
                // A null or empty list is reported as failure code -1 rather than as a success
                // with no ads.
                if (list==null||list.isEmpty()) {
                    callback.onFailure(new LoadMaterialError(-1,"no data back"));
                    return;
                }
                List<ToutiaoNativeAd> result = buildAdList(requestContext, list);
                callback.onSuccess(result);
            }
        });
    }

    private List<ToutiaoNativeAd> buildAdList(RequestContext requestContext, List<TTNtObject> list) {
        // Builds one wrapper per SDK object, in the SDK's order, with nothing filtered out.
        List<ToutiaoNativeAd> result = new ArrayList<>();
        for (TTNtObject object : list) {
            ToutiaoNativeAd ad = new ToutiaoNativeAd(object);
            result.add(ad);
        }
        return result;
    }
}
