/*
 * Starts a reward video load for the request's posId on the current foreground Activity, which
 * RewardVideoLoader takes in its constructor, instead of on the context argument. With no
 * foreground Activity, or one that IUtils reports as not alive, it reports LoadMaterialError -1 to
 * the callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.meishu.sdk.core.ad.reward.RewardVideoAdListener;
import com.meishu.sdk.core.ad.reward.RewardVideoLoader;
import com.xyz.sdk.e.common.IActivityLifecycleObservable;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.mediation.source.IRewardVideoMaterial;
import com.xyz.sdk.e.mediation.source.LoadMaterialError;
import com.xyz.sdk.e.mediation.source.RequestContext;
import com.xyz.sdk.e.utils.IUtils;

public class RewardVideoMaterialLoader implements MaterialLoader<IRewardVideoMaterial> {
    @Override
    public void loadAd(Context context, RequestContext requestContext, LoadCallback<IRewardVideoMaterial> callback) {
        LoaderState state = new LoaderState();
        RewardVideoAdListener rewardVideoAdListener = new RewardVideoAdListener() {

        };
        Activity foregroundActivity = CM.use(IActivityLifecycleObservable.class).foregroundActivity();
        // The null test comes first, so isActivityAlive is never handed a null Activity.
        if (foregroundActivity == null ||
            CM.use(IUtils.class).isActivityAlive(foregroundActivity) == false) {
            // A null callback is allowed; the failure is then dropped without notice.
            if (callback != null) {
                callback.onError(new LoadMaterialError(-1, "activity not alive"));
            }
        } else {
            RewardVideoLoader rewardVideoLoader = new RewardVideoLoader(foregroundActivity,
                requestContext.posId, rewardVideoAdListener);
            rewardVideoLoader.loadAd();
        }
    }
}
