/*
 * Loads one splash ad for a numeric placement id taken from RequestContext.posId. If the id is not
 * positive, no request is made and error 90001 is reported to the callback on the main thread.
 * Otherwise a one-ad request is built and passed to SplashAd.load.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.MainThread;

import com.tencent.klevin.ads.ad.SplashAd;
import com.tencent.klevin.ads.ad.SplashAdRequest;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.mediation.source.RequestContext;
import com.xyz.sdk.e.utils.IHandlerUtils;
import com.xyz.sdk.e.utils.IStringUtils;

/**
 * klevin开屏广告加载器
 *
 */
public class SplashLoaderImpl implements NetworkSplashLoader {

    /**
     * 加载开屏广告
     *
     * @param activity
     * @param reqContext
     * @param adContainer 广告容器
     * @param callback
     */
    @Override
    public void load(
            final Activity activity,
            final RequestContext reqContext,
            final ViewGroup adContainer,
            final SplashCallback callback) {

        // 获取广告位id
        String positionId = reqContext.posId;
        // The id is parsed with 0 as the default, and any result of 0 or less takes the error
        // branch below.
        long pid = CM.use(IStringUtils.class).longValue(positionId, 0);

        // 广告位配置错误
        if (pid <= 0) {
            // postAtFrontOfQueue runs the error report ahead of messages already queued on the
            // main thread, but only after load has returned. A null callback is skipped.
            CM.use(IHandlerUtils.class).mainHandler().postAtFrontOfQueue(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onAdError(90001, "广告位配置错误");
                    }
                }
            });
            return;
        }

        SplashAdRequest.Builder builder = new SplashAdRequest.Builder();
        builder.setPosId(pid).setAdCount(1);
        SplashAd.load(builder.build(), new SplashAd.SplashAdLoadListener() {
        });
    }

    /**
     * 销毁资源
     */
    @Override
    @MainThread
    public void cancel() {

    }
}
