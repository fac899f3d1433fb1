/*
 * Queries by GET for a product identified by its guid and expects an Integer result. The guid is
 * appended directly to the query string of the path.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

public class CheckProductWhetherClosedReq extends BaseRequest<Integer> {
    private String productGuid;

    public CheckProductWhetherClosedReq(String productGuid) {
        this.productGuid = productGuid;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        // A null guid becomes the text null in the URL, because string concatenation renders it
        // that way; addMyParams contributes nothing.
        return "/api/m/snt/plan/qcc/quality/listPartnerDevProduct?productGuid=" + productGuid;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
    }
}
