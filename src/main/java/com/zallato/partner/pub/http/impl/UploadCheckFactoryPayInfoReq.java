/*
 * Declares a request with a String result type that adds no parameters and whose getUrlPath
 * returns null.
 */
package com.zallato.partner.pub.http.impl;

import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

public class UploadCheckFactoryPayInfoReq extends BaseRequest<String> {

    @Override
    public void addMyParams(HashMap<String, Object> mapParams) {

    }

    @Override
    public String getUrlPath() {
        return null;
    }
}
