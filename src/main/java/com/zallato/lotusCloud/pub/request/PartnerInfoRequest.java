/*
 * Fetches the current partner company's information with a GET to a fixed path and no parameters.
 * The class takes no constructor arguments, so every instance sends the same request.
 */
package com.zallato.lotusCloud.pub.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.api_lotus.entity.MyPartnerInfoEntity;
import com.zallato.lotusCloud.pub.http.BaseLotusRequest;

import java.util.HashMap;

/**
 * 企业信息获取
 */
public class PartnerInfoRequest extends BaseLotusRequest<MyPartnerInfoEntity> {

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> myParams) {

    }

    @Override
    public String getUrlPath() {
        return "/api/m/partner/info";
    }
}
