package com.drarelin.business.app.account.bean;

/**
 * The user's login on one platform: account name, profile and the platform's ids.
 */
public class LoginInfo {
    /** The platform: 0 visitor, 2 WeChat, 3 the other third-party login. */
    private int type;
    private String account;
    private String figureurl;
    private String nickname;
    private String openId;
    private String unionid;
    private String regDate;

    public int getType() {
        return type;
    }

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
