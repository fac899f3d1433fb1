/*
 * Requests a registration verification SMS with a GET that carries the mobile number in the query
 * string.
 */
package com.zallato.partner.pub.http.impl;

import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

/**
 * 获取注册验证码
 *
 */
public class SendRegisterCodeReq extends BaseRequest<String> {
    private String mobile;

    public SendRegisterCodeReq(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public String getUrlPath() {
        // The number is concatenated unchanged, so addMyParams below has no parameters to add.
        return "/api/m/register/sms?mobile=" + mobile;
    }

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }
}
