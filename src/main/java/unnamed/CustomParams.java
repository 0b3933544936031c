/*
 * Answers the ad SDK's parameter questions from AppInfo and the app context; each call reads the
 * current value, so a login or logout shows up on the next request.
 */
package unnamed;

import com.xyz.sdk.e.ICustomParams;

/** This app's parameters for the ad SDK: its account, channel and version; nothing else shared. */
public class CustomParams implements ICustomParams {
    @Override
    public String accId() {
        return AppInfo.getAccid();
    }

    @Override
    public String isTourist() {
        // A logged-in user is reported as "0", a guest as "1".
        return AppInfo.isLoggedIn() ? "0" : "1";
    }

    @Override
    public String appTypeId() {
        return AppContextHolder.getContext().getPackageName();
    }

    @Override
    public String appQid() {
        return AppInfo.getQid();
    }

    @Override
    public String cleanAppQid() {
        return AppInfo.getQid();
    }

    @Override
    public String appSmallVer() {
        return AppInfo.getVersionName();
    }

    @Override
    public String appSmallVerInt() {
        return String.valueOf(AppInfo.getVersionCode());
    }
}
