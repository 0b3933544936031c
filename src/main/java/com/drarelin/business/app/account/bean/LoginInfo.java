package com.drarelin.business.app.account.bean;

/**
 * The user's login on one platform: account name, profile and the platform's ids.
 */
public class LoginInfo {
    private String account;
    private String figureurl;
    private String nickname;
    private String openId;
    private String unionid;
    private String regDate;

    public String getAccount() {
        return account;
    }

    public String getFigureurl() {
        return figureurl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getRegDate() {
        return regDate;
    }
}
