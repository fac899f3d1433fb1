/*
 * Builds a POST request that sends an image string and a partner id and reads the reply as a
 * String.
 */
package com.zallato.partner.pub.http.impl;

import com.zallato.partner.pub.http.BaseRequest;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 伙伴文件上传
 */
public class ICACFileReq extends BaseRequest<String> {

    private String mLotusFileImage;
    private String mPartnerId;

    public ICACFileReq(String lotusFileImage, String partnerId) {
        this.mLotusFileImage = lotusFileImage;
        this.mPartnerId = partnerId;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        params.put("lotusFileImage", mLotusFileImage);
        params.put("partnerId", mPartnerId);
    }

    /**
     * Gives the result type explicitly as String.class, the same type the class declares as its
     * result.
     */
    @Override
    public Type getResultType() {
        return String.class;
    }

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.POST;
    }

    @Override
    public String getUrlPath() {
        return "/api/m/lotus/partnerLotusFile";
    }

    /**
     * Returning true marks the two parameters for sending as JSON.
     */
    @Override
    public boolean isJSONParams() {
        return true;
    }
}
