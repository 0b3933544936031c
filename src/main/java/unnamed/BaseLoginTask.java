package unnamed;

import android.content.Context;

import com.drarelin.business.app.account.bean.AccountInfo;
import com.drarelin.business.app.account.bean.LoginInfo;
import com.drarelin.business.login.bean.LoginOption;
import com.drarelin.business.login.bean.LoginResponseInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Shared steps of the login tasks: the app parameters every login sends, and keeping the account
 * a login answers.
 */
public class BaseLoginTask {

    protected Map<String, String> getLoginParams() {
        Map<String, String> params = new HashMap<>();
        params.put("qid", AppInfo.getQid());
        params.put("version", AppInfo.getVersionName());
        params.put("appsubid", String.valueOf(AppInfo.getAppSubId()));
        return params;
    }

    /**
     * Stores the answered account as logged in on {@code loginType} and posts message 2 (login).
     * With {@code bind} the platforms of the current account stay on it.
     */
    protected void handleLoginInfo(Context context, LoginResponseInfo response, int loginType, boolean bind,
                                   LoginOption option) {
        AccountSession session = AccountSession.getInstance(context);
        AccountInfo account = response.getData();
        if (bind && session.getAccountInfo() != null) {
            for (Map.Entry<Integer, LoginInfo> e : session.getAccountInfo().getAccountMap().entrySet()) {
                account.getAccountMap().putIfAbsent(e.getKey(), e.getValue());
            }
        }
        account.setCurPlatform(loginType);
        account.setOnLine(true);
        session.saveAccountWithCode(account, 2);
        if (option != null && option.isEnabled()) {
            ToastUtils.show("登录成功");
        }
    }
}
