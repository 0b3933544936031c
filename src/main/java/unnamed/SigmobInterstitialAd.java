/*
 * Wraps a Sigmob WindInterstitialAd for the mediation layer. It passes a wrapped form of the ad to
 * the base class and keeps the raw ad so that it can show it.
 */
package unnamed;

import android.app.Activity;

import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.xyz.sdk.e.mediation.api.IInterstitialListener;

public class SigmobInterstitialAd extends BaseAdWrapper {

   public WindInterstitialAd ad;

   public IInterstitialListener listener;


    public SigmobInterstitialAd(WindInterstitialAd ad) {
        super(InterstitialAdUtils.wrap(ad));
        this.ad = ad;
    }


    @Override
    public void show(Activity activity, IInterstitialListener listener) {
        // The listener is stored before the ad is shown, and the exposure count is raised on every
        // call to show.
        this.listener = listener;
        increaseExposedCount();
        ad.show(activity,null);
    }

    @Override
    public int getMaterialType() {
        return 5;
    }

    @Override
    public boolean isDownload() {
        return true;
    }


}
