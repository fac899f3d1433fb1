/*
 * Describes a GET call with no parameters for the partner list. BaseRequest takes the path and
 * method from the two overrides, and the reply is typed as a List of MyPartnerEntity.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.icac.partner.entity.MyPartnerEntity;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;
import java.util.List;

public class GetPartnerListReq extends BaseRequest<List<MyPartnerEntity>> {

    @Override
    public String getUrlPath() {
        return "/api/m/pdc/partner/list";
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }
}
