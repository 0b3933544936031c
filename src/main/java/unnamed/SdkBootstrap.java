/*
 * Offers two static entry points. reportConfig sends the login token and current platform only
 * while the session is logged in. initSdk requests a visitor login only when there is no current
 * login and init is not skipped, and it reuses one lazily created VisitorLoginTask across calls.
 */
package unnamed;

import android.content.Context;

import com.drarelin.business.app.account.bean.LoginInfo;

public class SdkBootstrap {

    public static void reportConfig(Context context) {
        AccountSession session = AccountSession.getInstance(context);
        String token = session.getLoginToken();
        if (session.isLoggedIn()) {
            ConfigReporter reporter = new ConfigReporter();
            reporter.report(token, session.getCurPlatform());
        }
    }

    private static VisitorLoginTask initTask;

    public static void initSdk() {
        LoginInfo account = AccountSession.getInstance(AppContextHolder.getContext()).getCurrentLoginInfo();
        if (account != null) {
            return;
        }
        if (AppConfig.isInitSkipped()) {
            return;
        }
        if (null == initTask) {
            initTask = new VisitorLoginTask();
        }
        initTask.requestVisitorLogin(null);
    }

}
