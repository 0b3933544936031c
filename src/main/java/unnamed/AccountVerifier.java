package unnamed;

import android.app.Activity;

import com.drarelin.business.app.account.bean.AccountInfo;
import com.drarelin.business.app.account.bean.LoginInfo;

import org.json.JSONObject;

/**
 * Asks the server for the account a platform login is bound to and, if there is one, logs in to
 * it on that platform (message 2). Error 101: the login is bound to no account.
 */
public class AccountVerifier {
    private final Activity activity;

    public AccountVerifier(Activity activity) {
        this.activity = activity;
    }

    public void verify(final LoginInfo loginInfo, final BindCallback callback) {
        HttpClient.post(ApiUrls.ACCOUNT_VERIFY, AccountBinder.params(loginInfo), new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                JSONObject data = AccountBinder.data(response);
                if (data == null) {
                    callback.onFailure(0, -1, "验证失败");
                    return;
                }
                JSONObject bound = data.optJSONObject("account");
                if (bound == null) {
                    callback.onFailure(0, 101, "未绑定");
                    return;
                }
                AccountInfo account = JsonParser.fromJson(bound.toString(), AccountInfo.class);
                account.setCurPlatform(loginInfo.getType());
                account.setOnLine(true);
                AccountSession session = AccountSession.getInstance(activity);
                session.saveAccountWithCode(account, 2);
                callback.onSuccess(session.getCurrentLoginInfo());
            }

            @Override
            public void onFailure(String errMsg) {
                callback.onFailure(0, -1, errMsg);
            }
        });
    }
}
