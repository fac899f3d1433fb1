/*
 * Registers a filing image for a partner by POST, sending the image value and the partner id as
 * parameters.
 */
package com.zallato.lotusCloud.pub.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.lotusCloud.pub.http.BaseLotusRequest;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 备案凭证登记
 */
public class PartnerLotusFileUploadRequest extends BaseLotusRequest<String> {
    private String partnerId;
    private String lotusFileImage;

    /**
     * The argument order is image first, then partner id, which is the reverse of the field
     * declarations.
     */
    public PartnerLotusFileUploadRequest(String lotusFileImage, String partnerId) {
        this.lotusFileImage = lotusFileImage;
        this.partnerId = partnerId;
    }

    @Override
    public void addMyParams(HashMap<String, Object> myParams) {
        myParams.put("lotusFileImage", lotusFileImage);
        myParams.put("partnerId", partnerId);
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public String getUrlPath() {
        return "/api/m/lotus/partnerLotusFile";
    }

    /**
     * Returns true. Of the requests shown, this is the only one that overrides isJSONParams.
     */
    @Override
    public boolean isJSONParams() {
        return true;
    }

    /**
     * Returns String.class, which matches the String type argument given to the base class.
     */
    @Override
    public Type getResultType() {
        return String.class;
    }
}
