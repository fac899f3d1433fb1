/*
 * Fetches the list of partner companies with a GET to a fixed path that carries no parameters, so
 * all instances are alike. The result is typed as a list of MyPartnerEntity.
 */
package com.zallato.lotusCloud.pub.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.icac.partner.entity.MyPartnerEntity;
import com.zallato.lotusCloud.pub.http.BaseLotusRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 合作企业列表获取
 */
public class PartnerListRequest extends BaseLotusRequest<List<MyPartnerEntity>> {
    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> myParams) {

    }

    @Override
    public String getUrlPath() {
        return "/api/m/pdc/partner/list";
    }
}
