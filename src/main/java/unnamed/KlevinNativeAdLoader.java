/*
 * Builds a Klevin native ad request for a single ad at the position taken from the request
 * context, and starts the load through NativeAd.load.
 */
package unnamed;

import android.content.Context;

import com.tencent.klevin.ads.ad.NativeAd;
import com.tencent.klevin.ads.ad.NativeAdRequest;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.mediation.source.IEmbeddedMaterial;
import com.xyz.sdk.e.mediation.source.RequestContext;
import com.xyz.sdk.e.utils.IStringUtils;

public class KlevinNativeAdLoader implements MaterialLoader<IEmbeddedMaterial> {

  @Override public void loadAd(Context context, RequestContext requestContext,
      LoadCallback<IEmbeddedMaterial> callback) {
    // A new builder is made for each call, so loads share no request state.
    NativeAdRequest.Builder builder = new NativeAdRequest.Builder();
    // The position id is parsed from requestContext.posId as a long, with 0L passed as the fallback.
    builder.setPosId(CM.use(IStringUtils.class).longValue(requestContext.posId, 0L));
    builder.setAdCount(1);
    NativeAdRequest request = builder.build();
    NativeAd.load(request, new NativeAd.NativeAdLoadListener() {
    });
  }
}
