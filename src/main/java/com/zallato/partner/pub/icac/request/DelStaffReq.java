/*
 * Builds a POST request that deletes the staff member whose id is given to the constructor. It
 * sends that id under the key staffId and types the result as an Integer.
 */
package com.zallato.partner.pub.icac.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

public class DelStaffReq extends BaseRequest<Integer> {

    private String staffId;

    public DelStaffReq(String staffId) {
        this.staffId = staffId;
    }

    /**
     * The map parameter is a raw HashMap, so the put compiles without type checks on keys or
     * values.
     */
    @Override
    public void addMyParams(HashMap mapParams) {
        mapParams.put("staffId", staffId);
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public String getUrlPath() {
        return "/api/m/partner/del/staff";
    }
}
