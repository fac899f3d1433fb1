/*
 * Resets a forgotten password by POSTing the mobile number, the SMS code and the new password to
 * the reset endpoint.
 */
package com.zallato.partner.pub.http.impl;

import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

/**
 * 重置密码：找回密码
 *
 */
public class ResetPasswordReq extends BaseRequest<String> {
    private String mobile;
    private String sms;
    private String password;

    /**
     * Arguments are stored unchanged, and addMyParams puts them under the keys mobile, sms and
     * password without checks.
     */
    public ResetPasswordReq(String mobile, String sms, String password) {
        this.mobile = mobile;
        this.sms = sms;
        this.password = password;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        params.put("mobile", mobile);
        params.put("sms", sms);
        params.put("password", password);
    }

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.POST;
    }

    @Override
    public String getUrlPath() {
        return "/api/m/reset/password";
    }
}
