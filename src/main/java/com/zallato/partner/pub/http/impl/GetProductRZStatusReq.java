/*
 * Builds a GET call with the reply typed as RZStatusEntity. Both constructor arguments go straight
 * into the query string of the path, so addMyParams adds nothing.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.mine.partners.entity.RZStatusEntity;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

public class GetProductRZStatusReq extends BaseRequest<RZStatusEntity> {

    private String productGuid;
    private int type;

    public GetProductRZStatusReq(String productGuid, int type) {
        this.productGuid = productGuid;
        this.type = type;
    }

    @Override
    public String getUrlPath() {
        // Values are joined as is, with no encoding. For example, productGuid "g1" and type 2 give
        // "...Status?productGuid=g1&type=2", and a null productGuid becomes the text "null".
        return "/api/m/snt/dubbo/sjy/quality/queryPartnerProductProcessStatus?productGuid=" + productGuid + "&type=" + type;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap params) {

    }
}
