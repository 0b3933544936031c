/*
 * Holds one process-wide account session that caches an AccountInfo loaded from AccountStorage and
 * answers login questions from it. getInstance builds the session once, the constructor loads the
 * stored account, and saveAccount replaces the cached copy, writes it back and can post a
 * NotifyMessage on AppEventBus. Many getters and setters first pass through isLoggedIn and return
 * "", null or false, or do nothing, when it fails. Loading and saving lock on the instance, but
 * reads of the cached account do not.
 */
package unnamed;

import android.content.Context;

import com.drarelin.business.app.account.bean.AccountInfo;
import com.drarelin.business.app.account.bean.LoginInfo;

public class AccountSession {
    /**
     * The volatile field plus the second null check inside the lock mean only one thread creates
     * the session. The application context is what gets stored, so no Activity passed in here is
     * retained.
     */
    public static AccountSession getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AccountSession.class) {
                if (sInstance == null) {
                    sInstance = new AccountSession(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    /**
     * Volatile, so a thread that reads a non-null value also sees the fully constructed session.
     */
    private static volatile AccountSession sInstance;

    private Context mAppContext;
    /**
     * Null when storage holds no account. Methods that dereference it check it first, either
     * directly or through isLoggedIn.
     */
    private AccountInfo mAccountInfo;

    private AccountSession(Context context) {
        mAppContext = context.getApplicationContext();
        loadAccountInfo(mAppContext);
    }

    private synchronized void loadAccountInfo(Context context) {
        mAccountInfo = AccountStorage.loadAccount(context);
    }

    /**
     * The cache is updated before storage is written. The message is posted only when one is
     * given, so passing null saves without notifying.
     */
    public synchronized void saveAccount(AccountInfo accountInfo, NotifyMessage notifyMessage) {
        setAccountInfo(accountInfo);
        AccountStorage.saveAccount(mAppContext, accountInfo);
        if (notifyMessage != null) {
            AppEventBus.getInstance().post(notifyMessage);
        }
    }

    private void setAccountInfo(AccountInfo accountInfo) {
        mAccountInfo = accountInfo;
    }

    /**
     * 返回当前登录平台，没有账户信息时返回 -1
     */
    public int getCurPlatform() {
        return mAccountInfo != null ? mAccountInfo.getCurPlatform() : -1;
    }

    public LoginInfo getCurrentLoginInfo() {
        if (mAccountInfo != null) {
            // The current platform doubles as the key into the account map, so a platform with no
            // entry yields null.
            int loginType = mAccountInfo.getCurPlatform();
            return mAccountInfo.getAccountMap().get(loginType);
        }
        return null;
    }

    /**
     * Returns null both when no account is cached and when accType has no entry in the map.
     */
    public LoginInfo getLoginInfo(int accType) {
        if (mAccountInfo != null) {
            return mAccountInfo.getAccountMap().get(accType);
        }
        return null;
    }

    public String getAccountId() {
        if (!isLoggedIn()) {
            return "";
        }
        return mAccountInfo.getAccid();
    }

    public String getMemberId() {
        if (!isLoggedIn()) {
            return "";
        }
        return mAccountInfo.getMid();
    }

    /**
     * 获取用户手机号，未登录时返回空字符串
     */
    public String getMobile() {
        if (!isLoggedIn()) {
            return "";
        }
        return mAccountInfo.getMobile();
    }

    /**
     * 账户是否已登录
     *
     * @return 登录状态
     */
    public boolean isLoggedIn() {
        // Checks three conditions in order: a cached account, a LoginInfo for the current
        // platform, then the online flag. For example, platform 2 with no map entry for key 2
        // counts as logged out even if the online flag is true.
        if (mAccountInfo == null) {
            return false;
        }
        LoginInfo loginInfo = getCurrentLoginInfo();
        if (loginInfo == null) {
            return false;
        }
        return mAccountInfo.isOnLine();
    }

    public void logout() {
        if (mAccountInfo == null) {
            return;
        }
        // Marks the account offline instead of clearing it. After logout, getCurPlatform and
        // getLoginInfo still answer, while isLoggedIn turns false; the save posts a message with
        // code 5.
        mAccountInfo.setOnLine(false);
        saveAccountWithCode(mAccountInfo, 5);
    }

    /**
     * Locks the same monitor as saveAccount; Java monitors are reentrant, so the nested call does
     * not block.
     */
    public synchronized void saveAccountWithCode(AccountInfo accountInfo, int code) {
        NotifyMessage notifyMessage = new NotifyMessage();
        notifyMessage.setCode(code);
        saveAccount(accountInfo, notifyMessage);
    }

    /**
     * 返回缓存的登录 token
     */
    public String getLoginToken() {
        if (!isLoggedIn()) {
            return "";
        }
        return mAccountInfo.getLoginToken();
    }

    /**
     * 获取当前登录方式的账户名，未登录时返回空字符串。
     */
    public String getAccountName() {
        if (!isLoggedIn()) {
            return "";
        }
        LoginInfo info = getCurrentLoginInfo();
        return info != null ? info.getAccount() : "";
    }

    public String getTsid() {
        if (!isLoggedIn()) {
            return "";
        }
        return mAccountInfo.getTsid();
    }

    /**
     * 获取自己的邀请码
     */
    public String getInviteCode() {
        if (!isLoggedIn()) {
            return "";
        }
        return mAccountInfo.getInviteCode();
    }

    public String getAvatarUrl() {
        LoginInfo loginInfo = getValidLoginInfo();
        if (loginInfo != null) {
            return loginInfo.getFigureurl();
        } else {
            return "";
        }
    }

    public String getNickname() {
        LoginInfo loginInfo = getValidLoginInfo();
        return loginInfo != null ? loginInfo.getNickname() : "";
    }

    public LoginInfo getValidLoginInfo() {
        if (!isLoggedIn()) {
            return null;
        }

        if (mAccountInfo.getAccountMap() == null) {
            return null;
        }

        return getCurrentLoginInfo();
    }

    public AccountInfo getAccountInfo() {
        return mAccountInfo;
    }

    /**
     * Only changes the cached object. The change reaches storage only when a later saveAccount
     * writes this account.
     */
    public void setHaveInvited(boolean haveInvited) {
        if (!isLoggedIn()) {
            return;
        }
        mAccountInfo.setHaveInvited(haveInvited);
    }

    public String getRegDate() {
        // Unlike the other profile getters, this one does not require login, so it still answers
        // after logout.
        LoginInfo loginInfo = getCurrentLoginInfo();
        if (loginInfo != null) {
            return loginInfo.getRegDate();
        } else {
            return "";
        }
    }

    public String getInvitedFlag() {
        // Gives "1" when the map has an entry for account type 2 and "0" otherwise, whatever the
        // online state.
        return getLoginInfo(2) != null ? "1" : "0";
    }

    /**
     * 当前登录平台是否为 0
     */
    public boolean isGuest() {
        return getCurPlatform() == 0;
    }

    /**
     * Like setHaveInvited, this is skipped when logged out and is not persisted by itself.
     */
    public void setVip(boolean vip) {
        if (!isLoggedIn()) {
            return;
        }
        mAccountInfo.setVip(vip);
    }


    public boolean isFeedbackDialogShown() {
        if (!isLoggedIn()) {
            return false;
        }
        return mAccountInfo.isShowFeedBackDialog();
    }

    /**
     * Changes only the cached flag that isFeedbackDialogShown reads; nothing is saved here.
     */
    public void setFeedbackDialogShown(boolean shown) {
        if (!isLoggedIn()) {
            return;
        }
        mAccountInfo.setShowFeedBackDialog(shown);
    }
}
