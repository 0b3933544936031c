/*
 * Posts a platform login's token, type, id and profile to the bind endpoint. params builds that
 * form, and data unwraps the JSON answer. On a code "0" answer, the returned account is saved
 * under code 3 with the session's current platform kept, and the callback gets back the original
 * login. Any other answer or a network failure reaches the callback as code -1. AccountVerifier
 * reuses both static helpers.
 */
package unnamed;

import android.app.Activity;

import com.drarelin.business.app.account.bean.AccountInfo;
import com.drarelin.business.app.account.bean.LoginInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Binds a platform login to the current account on the server and stores the answered account
 * (message 3); the current platform stays.
 */
public class AccountBinder {
    private final Activity activity;

    public AccountBinder(Activity activity) {
        this.activity = activity;
    }

    public void bind(final LoginInfo loginInfo, final BindCallback callback) {
        HttpClient.post(ApiUrls.ACCOUNT_BIND, params(loginInfo), new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                JSONObject data = data(response);
                AccountSession session = AccountSession.getInstance(activity);
                // A null here covers a non-"0" code, a missing data object and an unparsable body,
                // all reported the same way.
                if (data == null) {
                    callback.onFailure(0, -1, "绑定失败");
                    return;
                }
                AccountInfo account = JsonParser.fromJson(data.toString(), AccountInfo.class);
                // Unlike AccountVerifier, which sets the login's type, the platform stays the one
                // the session already holds.
                account.setCurPlatform(session.getCurPlatform());
                account.setOnLine(true);
                session.saveAccountWithCode(account, 3);
                // The caller gets back the LoginInfo it passed in, not one read from the session.
                callback.onSuccess(loginInfo);
            }

            @Override
            public void onFailure(String errMsg) {
                // A transport failure keeps the client's message and uses the same -1 code as a
                // rejected answer.
                callback.onFailure(0, -1, errMsg);
            }
        });
    }

    /** The login token with the platform login's type, id and profile. */
    static Map<String, String> params(LoginInfo loginInfo) {
        Map<String, String> params = new HashMap<>();
        // Sent with every bind or verify, so the server knows which existing account the platform
        // login belongs to.
        params.put("lt", AppInfo.getLoginToken());
        params.put("type", String.valueOf(loginInfo.getType()));
        params.put("openid", loginInfo.getOpenId());
        params.put("unionid", loginInfo.getUnionid());
        params.put("nickname", loginInfo.getNickname());
        params.put("figureurl", loginInfo.getFigureurl());
        return params;
    }

    /** The data of a code "0" answer, else null. */
    static JSONObject data(String response) {
        try {
            JSONObject answer = new JSONObject(response);
            // optString turns a numeric 0 into "0" as well, so code 0 and code "0" are both
            // accepted.
            return "0".equals(answer.optString("code")) ? answer.optJSONObject("data") : null;
        } catch (Exception e) {
            // Any parse failure, including a null or non-JSON body, yields null instead of
            // throwing into the callback.
            return null;
        }
    }
}
