/*
 * Loads one banner ad per request with UnifiedBannerView and hands it to the callback as a
 * single-element list of BannerAd. The work is posted to the main thread and built on the current
 * top Activity. Later exposure, click and close callbacks from the view are forwarded to the
 * BannerAd made on receipt. BannerHolder links the listener to the view and ad, which exist only
 * after the listener is created.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.xyz.sdk.e.common.IActivityLifecycleObservable;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.mediation.source.LoadMaterialError;
import com.xyz.sdk.e.mediation.source.RequestContext;
import com.xyz.sdk.e.utils.IHandlerUtils;
import com.xyz.sdk.e.utils.IUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerAdLoader implements AdLoader<BannerAd> {

    /**
     * A mutable box shared by the anonymous listener and the code that builds the view. The
     * listener is passed to the view's constructor, so the view can only be stored into the holder
     * afterwards.
     */
    public static class BannerHolder {
        public UnifiedBannerView bannerView;
        public BannerAd ad;

        public BannerHolder() {
        }

        public static UnifiedBannerView getBannerView(BannerHolder holder) {
            return holder.bannerView;
        }

        public static BannerAd getAd(BannerHolder holder) {
            return holder.ad;
        }

        /**
         * Both setters store the value and return it unchanged.
         */
        public static UnifiedBannerView setBannerView(BannerHolder holder, UnifiedBannerView bannerView) {
            holder.bannerView = bannerView;
            return bannerView;
        }

        public static BannerAd setAd(BannerHolder holder, BannerAd ad) {
            holder.ad = ad;
            return ad;
        }
    }

    /**
     * Static bridge that lets the anonymous listener call the private wrapAd on the given loader.
     */
    public static BannerAd createAdFromView(BannerAdLoader loader, UnifiedBannerView bannerView, RequestContext request) {
        return loader.wrapAd(bannerView, request);
    }

    @Override
    public void loadAd(final Context context, final RequestContext request, final LoadCallback<BannerAd> callback) {

        // The view must be built on the main thread. postAtFrontOfQueue runs this ahead of already
        // queued messages. loadAd returns before anything is loaded.
        CM.use(IHandlerUtils.class).mainHandler().postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                // Loading needs a top Activity that IUtils reports as alive. Without one the
                // request fails with "activity not alive" and no view is created.
                Activity activity = CM.use(IActivityLifecycleObservable.class).topActivity();
                if (activity != null && CM.use(IUtils.class).isActivityAlive(activity)) {
                    final BannerHolder holder = new BannerHolder();
                    UnifiedBannerView bannerView = new UnifiedBannerView(activity, request.posId, new UnifiedBannerADListener() {
                        @Override
                        public void onADReceive() {
                            // The view is null only if this callback arrives before setBannerView
                            // runs. That case reports an "unknown" failure instead of an ad.
                            if (BannerHolder.getBannerView(holder) != null) {
                                List<BannerAd> data = new ArrayList<BannerAd>(1);
                                BannerAd ad = createAdFromView(BannerAdLoader.this, BannerHolder.getBannerView(holder),request);
                                // Storing the ad lets later exposure, click and close callbacks
                                // reach this same BannerAd. Callbacks that arrive before this
                                // point find no ad and are dropped.
                                BannerHolder.setAd(holder, ad);
                                data.add(ad);
                                callback.onLoaded(data);
                            } else {
                                LoadMaterialError error = new LoadMaterialError(-1, "unknown");
                                callback.onFailed(error);
                            }
                        }

                        @Override
                        public void onNoAD(AdError adError) {
                            // A null AdError becomes the message "unknown". Every failure from
                            // this loader uses code -1.
                            String error = adError == null ? "unknown" : adError.getErrorMsg();
                            LoadMaterialError error1 = new LoadMaterialError(-1, error);
                            callback.onFailed(error1);
                        }

                        @Override
                        public void onADExposure() {
                            if (BannerHolder.getAd(holder) != null) {
                                BannerHolder.getAd(holder).onExposure();
                            }
                        }

                        @Override
                        public void onADClicked() {
                            if (BannerHolder.getAd(holder) != null) {
                                BannerHolder.getAd(holder).onClicked();
                            }
                        }

                        @Override
                        public void onADClosed() {
                            if (BannerHolder.getAd(holder) != null) {
                                BannerHolder.getAd(holder).onClosed();
                            }
                        }

                        @Override
                        public void onADLeftApplication() {

                        }
                    });
                    BannerHolder.setBannerView(holder, bannerView);
                    bannerView.setRefresh(0);
                    // loadAD is called only after the view is stored in the holder, so onADReceive
                    // normally finds it.
                    bannerView.loadAD();
                } else {
                    // This is the only branch that checks callback for null.
                    if (callback != null) {
                        LoadMaterialError error = new LoadMaterialError(-1, "activity not alive");
                        callback.onFailed(error);
                    }
                }
            }
        });
    }

    /**
     * Each call wraps the view in a new BannerAd.
     */
    private BannerAd wrapAd(UnifiedBannerView bannerView, RequestContext request) {
        return new BannerAd(bannerView);
    }
}
