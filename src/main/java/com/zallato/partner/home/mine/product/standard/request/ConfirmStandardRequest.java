/*
 * Describes a GET that confirms the standard with the given id, with the id carried in the URL
 * query and an Integer expected back.
 */
package com.zallato.partner.home.mine.product.standard.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

public class ConfirmStandardRequest extends BaseRequest<Integer> {

    private long id;

    public ConfirmStandardRequest(long id) {
        this.id = id;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        // The long id is appended in decimal, e.g. id 42 gives
        // partnerStandardLibraryConfirm?id=42.
        return "/api/m/snt/dubbo/sjy/quality/partnerStandardLibraryConfirm?id=" + id;
    }

    /**
     * All input travels in the URL, so no extra parameters are added.
     */
    @Override
    public void addMyParams(HashMap params) {
    }
}
