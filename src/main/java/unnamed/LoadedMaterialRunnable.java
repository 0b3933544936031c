/*
 * Runs a ready splash material when it was loaded through a load-style callback. It reports the
 * win against the best remaining cached bid, reports the result, attaches the material's view to
 * the given container and hands the material back through onLoadBack. Without a material, or with
 * any other callback type, it goes to the listener's error path instead.
 */
package unnamed;

import android.view.ViewGroup;

import com.xyz.sdk.e.mediation.api.ISplashLoadCallback;
import com.xyz.sdk.e.mediation.source.RequestContext;
import com.xyz.sdk.e.mediation.source.SplashMaterial;

public class LoadedMaterialRunnable implements Runnable {
    public final SplashAdListener listener;
    public final SplashMaterial material;
    public final ViewGroup group;

    public LoadedMaterialRunnable(SplashAdListener listener, SplashMaterial splashMaterial, ViewGroup splashRoot) {
        this.listener = listener;
        this.material = splashMaterial;
        group = splashRoot;
    }

    @Override
    public void run() {
        // Both checks are needed because only ISplashLoadCallback offers onLoadBack, and a null
        // material also routes to onError.
        if (material != null && listener.callback instanceof ISplashLoadCallback) {

            CachedAdMaterial askMat = AdPriceUtils.pollBest(SplashRequestManager.getMaterialSet(listener.loader));

            // Stays 0 when no other material is cached or it has no request context. For example,
            // a 500 win price with nothing else cached sends 500 and 0.
            int asp = 0;

            if (askMat != null) {
                RequestContext askContext = askMat.getRequestContext();
                if (askContext != null) {
                    asp = askContext.biddingprice;
                }
            }
            RequestContext requestContext = material.getRequestContext();
            material.sendWinNotification(requestContext.biddingprice, asp, SplashRequestManager.getSceneInfo(listener.loader));
            AdRequestStats.reportResult(SplashRequestManager.getMaterialSet(listener.loader), 1, 0, "NULL", SplashRequestManager.getSceneInfo(listener.loader));

            material.addView(SplashRequestManager.getActivity(listener.loader), group);

            ((ISplashLoadCallback) (listener.callback)).onLoadBack(material);
        } else {
            listener.onError();
        }
    }
}
