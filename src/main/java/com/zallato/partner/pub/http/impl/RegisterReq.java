/*
 * Registers a partner account by POSTing the mobile number, SMS code, password and inviter to the
 * register path; BaseRequest supplies the rest of the call.
 */
package com.zallato.partner.pub.http.impl;

import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

/**
 * 注册成合作商
 *
 */
public class RegisterReq extends BaseRequest<String> {
    public static final String PATH="/api/m/register/partner";
    private String mobile;
    private String sms;
    private String password;
    private String inviter;

    /**
     * Each argument is stored as given and copied unchanged into the parameter map by addMyParams,
     * with no validation.
     */
    public RegisterReq(String mobile, String sms, String password, String inviter) {
        this.mobile = mobile;
        this.sms = sms;
        this.password = password;
        this.inviter = inviter;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        params.put("mobile",mobile);
        params.put("sms",sms);
        params.put("password",password);
        params.put("inviter",inviter);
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
