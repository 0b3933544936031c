/*
 * Loads a Huawei banner for the request's position id. It enables user info on HiAd, then on the
 * main thread builds a PPSBannerView, wraps it in a BannerAd and starts the load. The load
 * listener completes the callback with that one material or an error. The action listener forwards
 * click, dismiss and show to the same BannerAd.
 */
package unnamed;

import android.content.Context;

import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.listeners.AdActionListener;
import com.huawei.openalliance.ad.inter.listeners.AdListener;
import com.huawei.openalliance.ad.views.PPSBannerView;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.mediation.source.IBannerMaterial;
import com.xyz.sdk.e.mediation.source.LoadMaterialError;
import com.xyz.sdk.e.mediation.source.RequestContext;
import com.xyz.sdk.e.utils.IHandlerUtils;

import java.util.Collections;

/** Loads a Huawei banner for the source's position id; its banner view comes back as the material. */
public class HuaweiBannerAdLoader implements MaterialLoader<IBannerMaterial> {
    @Override
    public void loadAd(final Context context, final RequestContext requestContext, final LoadCallback<IBannerMaterial> callback) {
        HiAd.getInstance(context).enableUserInfo(true);
        // The view is built on the main thread.
        CM.use(IHandlerUtils.class).mainHandler().post(new Runnable() {
            @Override
            public void run() {
                PPSBannerView bannerView = new PPSBannerView(context);
                // The wrapper exists before either listener, so the ad handed out by onSuccess is
                // the one that later receives click, close and exposure events.
                final BannerAd ad = new BannerAd(bannerView);
                bannerView.setAdId(requestContext.posId);
                bannerView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Each successful load yields exactly one material, in an immutable
                        // singleton list.
                        callback.onSuccess(Collections.<IBannerMaterial>singletonList(ad));
                    }

                    @Override
                    public void onAdFailed(int errorCode) {
                        // The network's error code is passed on unchanged, with a fixed message.
                        callback.onError(new LoadMaterialError(errorCode, "no ad"));
                    }
                });
                bannerView.setAdActionListener(new AdActionListener() {
                    @Override
                    public void onAdClick() {
                        ad.onClicked();
                    }

                    @Override
                    public void onAdDismiss() {
                        ad.onClosed();
                    }

                    @Override
                    public void onAdShow() {
                        ad.onExposure();
                    }

                    @Override
                    public void onAdFailed(int errorCode) {
                    }
                });
                // Called last, after both listeners are set, so no result or event can arrive
                // before they are in place.
                bannerView.loadAd();
            }
        });
    }
}
