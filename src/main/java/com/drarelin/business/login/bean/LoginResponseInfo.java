package com.drarelin.business.login.bean;

import com.drarelin.business.app.account.bean.AccountInfo;

/**
 * A login answer of the server: code "0" with the account as data, or an error code and message.
 */
public class LoginResponseInfo {
    private String code;
    private String message;
    private AccountInfo data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public AccountInfo getData() {
        return data;
    }
}
