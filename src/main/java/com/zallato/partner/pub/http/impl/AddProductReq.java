/*
 * Submits a batch of products by POST, sending the caller's list of string maps unchanged under
 * the single key list.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddProductReq extends BaseRequest<String> {

    private List<Map<String, String>> list;

    public AddProductReq(List<Map<String, String>> list) {
        this.list = list;
    }

    @Override
    public void addMyParams(HashMap<String, Object> extrasParams) {
        // Only the list reference is kept, so changes the caller makes to it after construction
        // still affect what addMyParams puts.
        extrasParams.put("list", list);
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public String getUrlPath() {
        return "/api/m/pdc/product/submit";
    }

}
