/*
 * Starts an interstitial load through the HiAd library, using the request's position id as the ad
 * id.
 */
package unnamed;

import android.content.Context;

import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.InterstitialAd;
import com.huawei.openalliance.ad.inter.listeners.InterstitialAdListener;
import com.xyz.sdk.e.mediation.source.IInterstitialMaterial;
import com.xyz.sdk.e.mediation.source.RequestContext;

public class InterstitialAdLoader implements AdLoader<IInterstitialMaterial> {

    @Override
    public void loadAd(Context context, RequestContext requestContext, LoadCallback<IInterstitialMaterial> callback) {
        // User info is enabled on the HiAd instance for this context before the ad object is
        // created and loaded.
        HiAd.getInstance(context).enableUserInfo(true);
        String codeId = requestContext.posId;
        InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdId(codeId);
        AdConfig adConfig = new AdConfig();
        interstitialAd.setAdListener(new InterstitialAdListener() {

        });
        // The load is started only after the ad id and the listener are set on the ad object, so
        // the request carries both.
        interstitialAd.loadAd();
    }
}
