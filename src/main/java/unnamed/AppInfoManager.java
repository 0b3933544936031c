package unnamed;

import com.xm.thirdsdk.arisk.XMRiskFlavor;

/** The app info the ad requests send: the device readings of the risk SDK, as JSON text. */
public final class AppInfoManager {
    private static final AppInfoManager INSTANCE = new AppInfoManager();

    public static AppInfoManager getInstance() {
        return INSTANCE;
    }

    public String getAppInfo() {
        return XMRiskFlavor.getInstance().getAppInfo().toString();
    }
}
