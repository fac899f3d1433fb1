/*
 * Builds the password-login call. The constructor keeps the login id and password, addMyParams
 * puts them under "loginId" and "password", and the request is sent as POST to PATH.
 */
package com.zallato.partner.login.entity;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

/**
 * 登录
 */
public class LoginRequest extends BaseRequest<LoginResult> {
    private String name;
    private String pwd;
    public static final String PATH="/api/m/partner/password/login";

    @Override
    public String getUrlPath() {
        return PATH;
    }

    public LoginRequest(String name,String pwd) {
        this.name = name;
        this.pwd = pwd;
    }

    @Override
    public void addMyParams(HashMap<String,Object> params) {
        params.put("loginId",name);
        params.put("password",pwd);
    }

    /**
     * 请求使用POST方式
     * @return
     */
    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public boolean isTestMode() {
        return false;
    }

    /**
     * When parameters are logged, the value under the key "password" is replaced by "***" and
     * every other key keeps its value. The key must match "password" exactly, as written by
     * addMyParams, for the masking to apply.
     */
    @Override
    public AbstractRequest.Pair<String, ? extends Object> encryptParamInLog(String s, Object v) {
        if("password".equals(s)) {
            return new AbstractRequest.Pair<>(s,"***");
        }
        return new AbstractRequest.Pair<>(s,v);
    }
}
