/*
 * Starts a draw-video ad request for the position id in the request context, using the current
 * foreground activity rather than the passed context. If there is no foreground activity, or it is
 * no longer alive, the callback gets a failure with code -1 and no request is made.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.meishu.sdk.core.ad.draw.DrawAdListener;
import com.meishu.sdk.core.ad.draw.DrawAdLoader;
import com.xyz.sdk.e.common.IActivityLifecycleObservable;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.mediation.source.IDrawVideoMaterial;
import com.xyz.sdk.e.mediation.source.LoadMaterialError;
import com.xyz.sdk.e.mediation.source.RequestContext;
import com.xyz.sdk.e.utils.IUtils;

public class DrawMaterialLoader implements AdLoader<IDrawVideoMaterial> {



    @Override
    public void loadAd(Context context, RequestContext requestContext, LoadCallback<IDrawVideoMaterial> callback) {
        DrawAdParams params = new DrawAdParams();
        DrawAdListener listener = new DrawAdListener() {

        };
        IActivityLifecycleObservable observable = CM.use(IActivityLifecycleObservable.class);
        Activity activity = observable.foregroundActivity();
        // A null callback is allowed here, so the failure is reported only when one was given.
        if (activity == null || !CM.use(IUtils.class).isActivityAlive(activity)) {
            if (callback != null) {
                callback.onLoadFailed(new LoadMaterialError(-1, "activity not alive"));
            }
            return;
        }
        new DrawAdLoader(activity, requestContext.posId, listener).loadAd();
    }

    public static class DrawAdParams {
        public DrawAdParams() {}
    }

}
