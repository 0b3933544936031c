package unnamed;

import com.drarelin.business.app.account.bean.LoginInfo;

/** The end of a platform login, verify or bind: the platform login, or where and why it failed. */
public abstract class BindCallback {
    public abstract void onSuccess(LoginInfo loginInfo);

    public abstract void onFailure(int errFrom, int errCode, String errorMsg);
}
