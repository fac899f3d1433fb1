/*
 * Asks the server to remove one staff member from a partner company by sending a POST to a fixed
 * path. The only parameter is the staff id given to the constructor.
 */
package com.zallato.lotusCloud.pub.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.lotusCloud.pub.http.BaseLotusRequest;

import java.util.HashMap;

/**
 * 合作企业成员移除
 */
public class DeleteStaffRequest extends BaseLotusRequest<Integer> {

    private String staffId;
    public DeleteStaffRequest(String staffId) {
        this.staffId = staffId;
    }

    @Override
    public void addMyParams(HashMap myParams) {
        // The key is staffId, and the value goes into the map as given, even when it is null.
        myParams.put("staffId", staffId);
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
