/*
 * loadAd hops to the main thread, checks that a live top activity exists, and builds the
 * interstitial with a listener. It stores the ad in an AdHolder and then starts a full-screen
 * load. The listener reports the load result through the callback. After onADReceive has created
 * the wrapper, the listener forwards click, close and exposure events to that wrapper.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.xyz.sdk.e.common.IActivityLifecycleObservable;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.mediation.source.IInterstitialMaterial;
import com.xyz.sdk.e.mediation.source.LoadMaterialError;
import com.xyz.sdk.e.mediation.source.RequestContext;
import com.xyz.sdk.e.utils.IHandlerUtils;
import com.xyz.sdk.e.utils.IUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a unified full-screen interstitial and wraps it as a single InterstitialAdWrapper.
 */
public class GdtInterstitialLoader implements MaterialLoader<IInterstitialMaterial> {

    /**
     * Lets the anonymous listener reach the ad and the wrapper, both assigned after the listener
     * was created. Both fields are null until set.
     */
    private static class AdHolder {
        public InterstitialAdWrapper material;
        public UnifiedInterstitialAD ad;
    }

    @Override
    public void loadAd(final Context context,
                       final RequestContext requestContext,
                       final LoadCallback<IInterstitialMaterial> callback) {
        // postAtFrontOfQueue runs this ahead of other pending main-thread messages, so the ad is
        // created and loaded on the main thread.
        CM.use(IHandlerUtils.class).mainHandler().postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                Activity activity = CM.use(IActivityLifecycleObservable.class).topActivity();
                // With no top activity or a dead one, loading stops and a -1 "activity not alive"
                // error is reported if a callback is present.
                if (null == activity || !CM.use(IUtils.class).isActivityAlive(activity)) {
                    if (null != callback) {
                        LoadMaterialError error = new LoadMaterialError(-1,
                                "activity not alive");
                        callback.onError(error);
                    }
                    return;
                }
                final AdHolder holder = new AdHolder();
                UnifiedInterstitialAD interstitialAD = new UnifiedInterstitialAD(activity,
                        requestContext.posId, new UnifiedInterstitialADListener() {
                    @Override
                    public void onADClicked() {
                        // Click, close and exposure events that arrive before onADReceive are
                        // dropped, because the wrapper does not exist yet.
                        if (null != holder.material) {
                            holder.material.onAdClick();
                        }
                    }

                    @Override
                    public void onADClosed() {
                        if (null != holder.material) {
                            holder.material.onAdClose();
                        }
                    }

                    @Override
                    public void onADExposure() {
                        if (null != holder.material) {
                            holder.material.onAdShow();
                        }
                    }

                    @Override
                    public void onADLeftApplication() {

                    }

                    @Override
                    public void onADOpened() {

                    }

                    @Override
                    public void onADReceive() {
                        // holder.ad is set only after the constructor returns; if it is still null
                        // here, the load is reported as a -1 "unknown" error instead.
                        if (null != holder.ad) {
                            List<IInterstitialMaterial> list = new ArrayList<IInterstitialMaterial>(1);
                            // Exactly one wrapper is created per received ad and saved in the
                            // holder, so later events reach the same instance that was passed to
                            // onLoaded.
                            InterstitialAdWrapper material = createMaterial(activity, holder.ad,
                                    requestContext);
                            holder.material = material;
                            list.add(material);
                            callback.onLoaded(list);
                        } else {
                            LoadMaterialError error = new LoadMaterialError(-1,
                                    "unknown");
                            callback.onError(error);
                        }
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        // A null AdError is reported with the message "unknown"; otherwise the
                        // ad's error message is passed through with code -1.
                        String msg = null == adError ? "unknown" : adError.getErrorMsg();
                        LoadMaterialError error = new LoadMaterialError(-1,
                                msg);
                        callback.onError(error);
                    }

                    @Override
                    public void onRenderFail() {

                    }

                    @Override
                    public void onRenderSuccess() {

                    }

                    @Override
                    public void onVideoCached() {
                    }
                });
                holder.ad = interstitialAD;
                // Sets autoplay policy 1 with sound on, and applies it before the load starts.
                interstitialAD.setVideoOption(new VideoOption.Builder()
                        .setAutoPlayPolicy(1)
                        .setAutoPlayMuted(false)
                        .build());
                // The load starts last, so holder.ad and the video option are already in place
                // when callbacks arrive.
                interstitialAD.loadFullScreenAD();
            }
        });
    }

    /**
     * Builds the wrapper from the activity the ad was created with and the ad itself.
     */
    private InterstitialAdWrapper createMaterial(final Activity activity,
                                                UnifiedInterstitialAD ad,
                                                RequestContext requestContext) {
        return new InterstitialAdWrapper(activity, ad);
    }
}
