/*
 * Describes a GET call with no parameters for the partner's status at a fixed path, with the reply
 * typed as RZStatusEntity. GetProductRZStatusReq returns the same type but takes a productGuid and
 * a type. The path and method come from the overrides, and addMyParams adds nothing.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.mine.partners.entity.RZStatusEntity;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

public class GetRZStatusReq extends BaseRequest<RZStatusEntity> {

    @Override
    public String getUrlPath() {
        return "/api/m/lotus/queryPartnerStatus";
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap params) {

    }
}
