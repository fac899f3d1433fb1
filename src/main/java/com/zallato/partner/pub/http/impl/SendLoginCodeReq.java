/*
 * Asks the server to send a login verification SMS, using a GET whose only input is the mobile
 * number carried in the path.
 */
package com.zallato.partner.pub.http.impl;

import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

/**
 * 获取登录验证码
 *
 */
public class SendLoginCodeReq extends BaseRequest<String> {

    private String mobile;

    public SendLoginCodeReq(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public String getUrlPath() {
        // The number is appended to the query string as is, which is why addMyParams adds nothing.
        return "/api/m/login/sms?mobile=" + mobile;
    }

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }
}
