/*
 * Asks the own ad network for one native ad matching the request's position and size, then shows
 * the first ad as a splash view inside the given container. Show, click, dismiss and skip events
 * from that view are passed on to the caller's SplashCallback. createMaterial makes a new Loader
 * for each request. Cancelling does not stop a request already sent; it only keeps ads that arrive
 * afterwards from being shown.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dorvevex.sdk.AdOptions;
import com.dorvevex.sdk.NativeAdData;
import com.dorvevex.sdk.SplashAd;
import com.xyz.sdk.e.mediation.source.RequestContext;
import com.xyz.sdk.e.mediation.source.SplashMaterial;

import java.util.List;

/**
 * The own network's splash: each loader asks the own network for an ad of the request's position
 * and shows the first in the own splash view ({@link SplashSkipController}, its skip counting down),
 * answering the splash callback as the other networks' splash loaders do.
 */
public class SplashSourceCreator implements NativeAdFactory {
    @Override
    public NetworkSplashLoader createMaterial() {
        return new Loader();
    }

    static class Loader implements NetworkSplashLoader {
        /**
         * Set by cancel and read only when ads arrive, so cancelling after the view was added has
         * no effect on it.
         */
        private boolean cancelled;

        @Override
        public void load(final Activity activity, RequestContext requestContext, final ViewGroup container,
                         final SplashCallback callback) {
            com.dorvevex.sdk.AdSdk.getInstance().getAdManager().loadNativeAd(new com.dorvevex.sdk.AdRequest.Builder()
                    .setPageType(requestContext.pgtype).setAdCount(1).setAppId(requestContext.appId)
                    .setRequestId(requestContext.requestId).setTagId(requestContext.posId).setSlotWidth(requestContext.slotWidth)
                    .setSlotHeight(requestContext.slotHeight).build(), new com.dorvevex.sdk.LoadListeners.NativeAdListener() {
                @Override
                public void onError(int code, String message) {
                    // Errors reach the callback even after cancel, since this branch never checks
                    // the flag.
                    callback.onAdError(code, message);
                }

                @Override
                public void onAdsLoaded(List<NativeAdData> ads) {
                    if (!cancelled) {
                        // Only the first returned ad is used, cast to AdItem to reach its AdInfo.
                        show(activity, ((AdItem) ads.get(0)).getAdInfo(), container, callback);
                    }
                }
            });
        }

        private static void show(Activity activity, final AdInfo ad, final ViewGroup container, final SplashCallback callback) {
            // The material gives the mediation layer the ad's price tag as its eCPM level and
            // whether the ad is a download.
            final SplashMaterial material = new SplashMaterial() {
                @Override
                public String getECPMLevel() {
                    return ad.getPriceTag();
                }

                @Override
                public boolean isDownload() {
                    return ad.isDownloadable();
                }
            };
            SplashSkipController splash = SplashSkipController.create(activity, ad, new AdOptions());
            splash.setListener(new SplashAd.SplashAdListener() {
                @Override
                public void onAdShow(View view) {
                    // The exposure is recorded with the network before the caller hears of it, and
                    // the caller gets the outer container, not the splash view.
                    ad.notifyExposed(true);
                    callback.showAd(container, material);
                }

                @Override
                public void onAdClick(View view) {
                    // A click is reported, then the landing page is opened, and only then is the
                    // caller told.
                    AdActionDispatcher.dispatchClick(ad);
                    AdActionDispatcher.openLanding(ad, false);
                    callback.onAdClick();
                }

                @Override
                public void onAdDismiss() {
                    callback.onAdClose();
                }

                @Override
                public void onAdSkip() {
                    callback.onAdSkip();
                }
            });
            // The view fills the container and is added at once; onAdShow fires later, when the
            // splash actually shows.
            container.addView(splash.getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        @Override
        public void cancel() {
            cancelled = true;
        }
    }
}
