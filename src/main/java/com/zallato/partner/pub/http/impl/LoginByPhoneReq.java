/*
 * Builds a POST request that sends a mobile number and an SMS code and reads the reply as a
 * LoginResult.
 */
package com.zallato.partner.pub.http.impl;

import com.zallato.partner.login.entity.LoginResult;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

/**
 * 伙伴手机号登录
 *
 */
public class LoginByPhoneReq extends BaseRequest<LoginResult> {

    /**
     * Public, so other code can refer to the login path without building a request.
     */
    public static final String PATH = "/api/m/partner/mobile/login";

    private String mobile;
    private String sms;

    public LoginByPhoneReq(String mobile, String smsCode) {
        this.mobile = mobile;
        this.sms = smsCode;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        // The constructor's smsCode is sent under the key sms, alongside mobile.
        params.put("mobile", mobile);
        params.put("sms", sms);
    }

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.POST;
    }

    @Override
    public String getUrlPath() {
        return PATH;
    }
}
