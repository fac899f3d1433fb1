/*
 * Builds a PUT to the order contract approve path whose only parameter is the bill id, expecting a
 * NullResultItem back.
 */
package com.zallato.partner.home.mine.compact.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.entity.NullResultItem;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

public class OrderContractApproveRequest extends BaseRequest<NullResultItem> {

    private static final String url = "/api/p/snt/plan/orderContractMaster/approve";
    private String billId;

    public OrderContractApproveRequest(String billId) {
        this.billId = billId;
    }


    @Override
    public void addMyParams(HashMap<String, Object> map) {
        // Only the id is sent. This call takes no remark or status, unlike the order contract
        // close request.
        map.put("id", billId);
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.PUT;
    }

    @Override
    public String getUrlPath() {
        return url;
    }

}
