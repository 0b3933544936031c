/*
 * Loads an Umeng interstitial ad for the slot named in the request context, using the current top
 * activity as the host for the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.umeng.union.UMUnionSdk;
import com.umeng.union.api.UMAdConfig;
import com.umeng.union.api.UMUnionApi;
import com.xyz.sdk.e.common.IActivityLifecycleObservable;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.mediation.source.IInterstitialMaterial;
import com.xyz.sdk.e.mediation.source.LoadMaterialError;
import com.xyz.sdk.e.mediation.source.RequestContext;
import com.xyz.sdk.e.utils.IUtils;

public class UmengInterstitialAdLoader implements MaterialLoader<IInterstitialMaterial> {

  @Override
  public void loadAd(Context context, RequestContext requestContext,
      LoadCallback<IInterstitialMaterial> callback) {
    Activity activity = CM.use(IActivityLifecycleObservable.class).topActivity();
    // Stops early with error code -1 when there is no top activity or it is no longer alive,
    // because the load is made against that activity; a null callback skips the report.
    if (activity == null || !CM.use(IUtils.class).isActivityAlive(activity)) {
      if (callback != null) {
        callback.onError(new LoadMaterialError(-1, "activity not alive"));
      }
      return;
    }
    // requestContext.posId is used unchanged as the slot id.
    UMAdConfig config = new UMAdConfig.Builder().setSlotId(requestContext.posId).build();
    UMUnionSdk.getApi()
        .loadInterstitialAd(activity, config,
            new UMUnionApi.AdLoadListener<UMUnionApi.AdDisplay>() {
            });
  }
}
