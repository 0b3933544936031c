/*
 * Starts a full-screen video ad load through the ad SDK's shared holder for the position given in
 * the request context.
 */
package unnamed;

import android.content.Context;

import com.mediamain.android.adx.view.fullscreen.FoxADXFullScreenVideoHolder;
import com.mediamain.android.adx.view.fullscreen.FoxADXFullScreenVideoHolderImpl;
import com.mediamain.android.view.holder.FoxNativeAdHelper;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.mediation.source.RequestContext;
import com.xyz.sdk.e.utils.IStringUtils;

public class FoxFullScreenVideoLoader implements AdLoader<Object> {

    @Override
    public void loadAd(Context context, RequestContext requestContext, final LoadCallback<Object> loadCallback) {
        //构造FoxADXFullScreenVideoHolder 对象
        FoxADXFullScreenVideoHolderImpl adHolder = (FoxADXFullScreenVideoHolderImpl) FoxNativeAdHelper.getADXFullScreenHolder();
        // Marks the holder as cached before loadAd is called.
        adHolder.setCached(true);
        //加载广告
        long posId = CM.use(IStringUtils.class).intValue(requestContext.posId,0);
        final AdRequestParams adRequestParams = new AdRequestParams();
        // The second argument is passed as null, and the listener overrides none of its callbacks.
        adHolder.loadAd(posId, null, new FoxADXFullScreenVideoHolder.LoadAdListener() {
        });
    }

    public static class AdRequestParams {

    }
}
