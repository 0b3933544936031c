/*
 * Loads a splash ad on the main thread against the current top activity. When no live activity
 * exists, it reports error -1 and stops. Bidding requests run a splash bid through a BidManager.
 * Other requests create a splash handler, set its load timeout to 30 and preload it.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.mbridge.msdk.mbbid.out.BidListennning;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.mbridge.msdk.mbbid.out.SplashBidRequestParams;
import com.mbridge.msdk.out.MBSplashHandler;
import com.mbridge.msdk.out.MBSplashLoadListener;
import com.xyz.sdk.e.common.IActivityLifecycleObservable;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.mediation.source.RequestContext;
import com.xyz.sdk.e.utils.IHandlerUtils;
import com.xyz.sdk.e.utils.IUtils;

public class MbSplashLoader implements NetworkSplashLoader {

    @Override
    public void load(Activity activity, RequestContext requestContext, ViewGroup container, SplashCallback callback) {
        CM.use(IHandlerUtils.class).mainHandler().postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                //  获取topActivity
                final Activity ac = CM.use(IActivityLifecycleObservable.class).topActivity();
                if (ac == null || !CM.use(IUtils.class).isActivityAlive(ac)) {
                    // The callback is optional; with a null callback the failure goes unreported.
                    if (callback != null) {
                        callback.onAdError(-1, "activity not alive");
                    }
                    return;
                }

                // 开屏竞价或预加载
                if (requestContext.isBidding) {
                    bidSplash(ac, requestContext, container, callback);
                } else {
                    preloadSplash(ac, requestContext, container, callback);
                }
            }
        });


    }

    /** 执行竞价 */
    private void bidSplash(Activity ac, RequestContext requestContext, ViewGroup container, SplashCallback callback) {
        SplashBidRequestParams bidRequestParams = new SplashBidRequestParams(requestContext.placementId, requestContext.posId, true, 2, 30, 30);
        BidManager bidManager = new BidManager(bidRequestParams);
        bidManager.setBidListener(new BidListennning() {
        });

        bidManager.bid();
    }

    /** 执行开屏预加载 */
    private void preloadSplash(Activity ac, RequestContext requestContext, ViewGroup container, SplashCallback callback) {
        //  创建开屏广告实例

        MBSplashHandler mbSplashHandler = new MBSplashHandler(ac, requestContext.placementId, requestContext.posId);
        // The timeout is set before the listener is attached and before preLoad is called.
        mbSplashHandler.setLoadTimeOut(30L);
        mbSplashHandler.setSplashLoadListener(new MBSplashLoadListener() {
        });

        mbSplashHandler.preLoad();
    }

    @Override
    public void cancel() {

    }
}
