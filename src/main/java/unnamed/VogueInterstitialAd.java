/*
 * Adapts an AdController to the mediation layer's interstitial interface. The controller and host
 * activity are public fields assigned after construction, and showing, pricing and win or loss
 * reports are all passed on to that controller.
 */
package unnamed;

import android.app.Activity;

import com.voguetool.sdk.client.AdController;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.mediation.api.IInterstitialListener;
import com.xyz.sdk.e.utils.IStringUtils;

/**
 * vogue插屏广告实现
 */
public class VogueInterstitialAd extends BaseAdWrapper {

    public AdController adController;
    public IInterstitialListener listener;
    public Activity hostActivity;

    /**
     * Passes null to the base constructor; adController must be assigned before any method that
     * uses it is called.
     */
    protected VogueInterstitialAd() {
        super(null);
    }

    @Override
    public void show(Activity activity, IInterstitialListener listener) {
        // The exposure is counted before showAd, so it is counted even if the controller fails to
        // show.
        increaseExposedCount();
        this.listener = listener;
        // The activity argument is not used; the controller shows the ad on its own.
        adController.showAd();
    }

    @Override
    public int getMaterialType() {
        return 3;
    }

    @Override
    public String getECPMLevel() {
        // Falls back to the level string when the price is empty or not a positive integer: for ""
        // or "0", intValue gives 0, so getECPMLevel is returned without further checks.
        String price = adController.getECPM();
        IStringUtils stringUtils = CM.use(IStringUtils.class);
        //ecpm回传预算该使用ecpm，以下的都为保险操作
        if (stringUtils.isEmpty(price) || stringUtils.intValue(price, 0) <= 0) {
            price = adController.getECPMLevel();
        }
        return price;
    }

    @Override
    public boolean isDownload() {
        return false;
    }

    @Override
    public Activity getHostActivity() {
        return this.hostActivity;
    }

    @Override
    public boolean shouldRecycleWithActivityLifecycle() {
        return false;
    }

    @Override
    public String lossNotificationWrapper(int i, int i1, String adnId) {
        // Reports the winning price i, the reason derived from it and the winning network id; i is
        // returned as a string.
        adController.sendLossNotification(i + "", AdPriceUtils.convertPrice(i), adnId);
        return i + "";
    }

    @Override
    public void winNotificationWrapper(int i, int i1) {
        // The price is sent as a decimal string, so 150 becomes "150".
        adController.sendWinNotification(i + "");
    }
}
