/*
 * Requests the SMS code needed before a password reset, with a GET that carries the mobile number
 * in the query string.
 */
package com.zallato.partner.pub.http.impl;

import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

/**
 * <p>
 * 重置密码获取验证码
 * </p>
 */
public class SendResetCodeReq extends BaseRequest<String> {
    private String mobile;

    public SendResetCodeReq(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public String getUrlPath() {
        // The number is concatenated unchanged, so addMyParams below has no parameters to add.
        return "/api/m/reset/password/sms?mobile=" + mobile;
    }

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }
}
