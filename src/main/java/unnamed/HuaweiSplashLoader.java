/*
 * Adds a full-size splash view to parentView and wraps it as the splash material. It then builds
 * the slot parameters from the request, maps load and action events to the SplashCallback, and
 * starts the load. cancel only marks the loader as destroyed.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.MainThread;

import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;
import com.huawei.openalliance.ad.inter.listeners.AdActionListener;
import com.huawei.openalliance.ad.inter.listeners.AdListener;
import com.huawei.openalliance.ad.views.PPSSplashView;
import com.xyz.sdk.e.biz.config.IBuildConfig;
import com.xyz.sdk.e.components.CM;
import com.xyz.sdk.e.mediation.source.RequestContext;
import com.xyz.sdk.e.mediation.source.SplashMaterial;
import com.xyz.sdk.e.utils.TouchUtils;

import java.util.ArrayList;
import java.util.List;

public class HuaweiSplashLoader implements NetworkSplashLoader {
    public boolean loadFinished=false;
    public boolean destroyed;

    @Override
    public void load(final Activity activity, RequestContext requestContext, ViewGroup parentView, final SplashCallback callback) {
        PPSSplashView splashView = new PPSSplashView(activity);
        splashView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parentView.addView(splashView);
        SplashMaterial splashMaterial = new HuaweiSplashMaterial(splashView);
        TouchUtils.a(parentView, splashMaterial);

        // Request orientation 2 becomes slot orientation 0, and any other value becomes 1. For
        // example, a request with orientation 1 sends 1.
        int orientation = 1;
        if (requestContext.orientation == 2) {
            orientation = 0;
        }
        List<String> testSlotIds = new ArrayList<>(1);
        // The request carries exactly one ad id, taken from requestContext.posId.
        testSlotIds.add(requestContext.posId);
        // By default the slot is built as non-test with device type 4.
        AdSlotParam.Builder builder = new AdSlotParam.Builder().setAdIds(testSlotIds).setTest(false).setDeviceType(4).setOrientation(orientation);

        // Debug builds switch the slot to test mode.
        if (CM.use(IBuildConfig.class).isDebug()) {
            builder.setTest(true);
        }
        splashView.setAdSlotParam(builder.build());

        splashView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailed(int errorCode) {
                // Failure code 212999 is swallowed without calling back; every other load failure
                // is reported as "load failed" with its code.
                if (errorCode == 212999) {
                    return;
                }
                callback.onAdError(errorCode, "load failed");
            }
        });

        splashView.setAdActionListener(new AdActionListener() {
            @Override
            public void onAdClick() {
              callback.onAdClick();
            }

            @Override
            public void onAdDismiss() {
               callback.onAdClose();
            }

            @Override
            public void onAdShow() {
              // The show event hands the parent view and the wrapped material to the callback.
              callback.showAd(parentView, splashMaterial);
            }

            @Override
            public void onAdFailed(int errorCode) {
                // Show-time failures carry the message "show failed", so they can be told apart
                // from load failures.
                callback.onAdError(errorCode, "show failed");
            }
        });
        splashView.setAudioFocusType(1);
        // Loading starts only after the slot parameters and both listeners are set.
        splashView.loadAd();
    }

    @Override
    @MainThread
    public void cancel() {
        // Only sets the flag; the splash view stays attached and its listeners remain registered.
        destroyed = true;
    }
}
