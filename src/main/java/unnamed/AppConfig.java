package unnamed;

/**
 * Switches and keys of this build, and the login state the server calls need.
 */
public class AppConfig {
    /** The WeChat app id of this app. */
    public static String appId = "wx0000000000000000";

    public static boolean isLoggedIn() {
        return AppInfo.isLoggedIn();
    }

    public static String getLoginToken() {
        return AppInfo.getLoginToken();
    }

    public static String getToken() {
        return getLoginToken();
    }

    /** Accounts may bind WeChat and a third-party login. */
    public static boolean isBindEnabled() {
        return true;
    }

    /** The deferred SDK init runs after the core init. */
    public static boolean isDeferredInitEnabled() {
        return true;
    }

    /** The visitor login and SDK init at start are skipped. */
    public static boolean isInitSkipped() {
        return false;
    }

    /** The ad SDK is on. */
    public static boolean isSdkEnabled() {
        return true;
    }
}
