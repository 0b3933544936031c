package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.json.JSONObject;

/**
 * What the app knows of itself and its user: version, channel, login, consent and the switches
 * the pages read.
 */
public class AppInfo {
    /** The install channel of this build. */
    private static final String CHANNEL = "official";

    private static Context context() {
        return AppContextHolder.getContext();
    }

    private static AccountSession session() {
        return AccountSession.getInstance(context());
    }

    private static PackageInfo packageInfo() {
        try {
            return context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getVersionName() {
        return packageInfo().versionName;
    }

    public static String versionName() {
        return getVersionName();
    }

    public static int getVersionCode() {
        return packageInfo().versionCode;
    }

    public static boolean isPrivacyAgreed() {
        return PreferenceStore.getBoolean("key_agree_app_privacy_policy", false);
    }

    public static boolean isLoggedIn() {
        return session().isLoggedIn();
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    public static String getLoginToken() {
        return session().getLoginToken();
    }

    public static String getLt() {
        return getLoginToken();
    }

    public static String getAccid() {
        return session().getAccountId();
    }

    /** The platform the user logged in with, as a string ("-1" without an account). */
    public static String getLoginType() {
        return String.valueOf(session().getCurPlatform());
    }

    /** The invite code and source the install came with (ShareInstall parameters), if any. */
    public static String getInviteCode() {
        return installParam("invitecode");
    }

    public static String getSource() {
        String from = installParam("from");
        return from.isEmpty() ? CHANNEL : from;
    }

    public static String getFrom() {
        return getSource();
    }

    public static String getQid() {
        return CHANNEL;
    }

    public static long getAppSubId() {
        return getVersionCode();
    }

    /** The user's province, as the H5 pages ask for it. */
    public static String getPosition() {
        return LocationManager.getCurrentProvince().getName();
    }

    public static String getCity() {
        return getPosition();
    }

    public static String getCountry() {
        return "CN";
    }

    /** 1 on Wi-Fi, 2 on another network, 0 without one. */
    public static int getNetworkStatus() {
        if (NetworkUtils.isWifiConnected(context())) {
            return 1;
        }
        return NetworkUtils.isNetworkAvailable(context()) ? 2 : 0;
    }

    /** The home popup is not shown in review mode. */
    public static boolean isHomeDialogAllowed() {
        return !VerifyCodeSwitch.isEnabled();
    }

    /** The drawer opens for logged-in users; others go to login. */
    public static boolean isLeftDrawerEnabled() {
        return isLoggedIn();
    }

    private static String installParam(String name) {
        try {
            return new JSONObject(PreferenceStore.getString("key_shareinstall_values", "{}")).optString(name);
        } catch (Exception e) {
            return "";
        }
    }
}
