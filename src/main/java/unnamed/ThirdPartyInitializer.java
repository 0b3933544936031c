package unnamed;

import android.app.Activity;
import android.content.Context;

import com.tordavex.sdk.server.TinkerServerClient;
import com.xm.thirdsdk.arisk.XMRiskFlavor;

/**
 * The third-party services the app starts with, once the user has consented: the risk SDK, which
 * reads while the app is in the foreground, and the hot-patch client, which checks for a patch now
 * and every interval after.
 */
public class ThirdPartyInitializer {
    private static final LifecycleHelper.Callback RISK = new LifecycleHelper.Callback() {
        @Override
        public void onActivityForeground(Activity activity) {
            XMRiskFlavor.getInstance().start();
        }

        @Override
        public void onActivityBackground(Activity activity) {
            XMRiskFlavor.getInstance().stop();
        }
    };

    public static void init() {
        Context context = AppContextHolder.getContext();
        XMRiskFlavor.getInstance().initRiskSdk(context);
        if (LifecycleHelper.isForeground()) {
            XMRiskFlavor.getInstance().start();
        }
        LifecycleHelper.addCallback(RISK);
        TinkerServerClient.init(context, new PatchFetcher(context), null).fetchPatchWithInterval();
    }
}
