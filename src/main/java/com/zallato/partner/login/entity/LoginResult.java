/*
 * Read-only login result with getters only. A field absent from the filled data stays null, so
 * code that stores these values must allow null.
 */
package com.zallato.partner.login.entity;

/**
 * 登录结果：账号登录和手机号登录共用。AccountPresenter 把这些值存入 PreferenceUtil。
 */
public class LoginResult {
    private String accountId;
    private String mobile;
    private String email;

    public String getAccountId() {
        return accountId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }
}
