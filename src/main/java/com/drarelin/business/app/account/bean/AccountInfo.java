/*
 * Holds the signed-in user's account: its ids, phone, invite code and login token, the platform
 * now in use, and a map from platform type to that platform's login. Only the current platform and
 * the online, invited, vip and feedback flags have setters; the other fields have getters only.
 */
package com.drarelin.business.app.account.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's account: ids, token, the login of each platform it is bound to, and its flags.
 */
public class AccountInfo {
    private String accid;
    private String mid;
    private String mobile;
    private String tsid;
    private String inviteCode;
    private String loginToken;
    private int curPlatform;
    /**
     * Keyed by platform type and starts as an empty map. getAccountMap returns this map itself, so
     * changes made through it change the account.
     */
    private Map<Integer, LoginInfo> accountMap = new HashMap<>();
    private boolean onLine;
    private boolean haveInvited;
    private boolean vip;
    private boolean showFeedBackDialog;

    public String getAccid() {
        return accid;
    }

    public String getMid() {
        return mid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTsid() {
        return tsid;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public int getCurPlatform() {
        return curPlatform;
    }

    public void setCurPlatform(int curPlatform) {
        this.curPlatform = curPlatform;
    }

    public Map<Integer, LoginInfo> getAccountMap() {
        return accountMap;
    }

    public boolean isOnLine() {
        return onLine;
    }

    public void setOnLine(boolean onLine) {
        this.onLine = onLine;
    }

    public void setHaveInvited(boolean haveInvited) {
        this.haveInvited = haveInvited;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean isShowFeedBackDialog() {
        return showFeedBackDialog;
    }

    public void setShowFeedBackDialog(boolean showFeedBackDialog) {
        this.showFeedBackDialog = showFeedBackDialog;
    }
}
