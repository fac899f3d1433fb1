/*
 * Builds a PUT to the order contract approveForClose path that sends a bill id, return remark and
 * status, and expects a NullResultItem. Unlike the frame contract close call, it carries no bill
 * number.
 */
package com.zallato.partner.home.mine.compact.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.entity.NullResultItem;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

public class OrderContractApproveForCloseRequest extends BaseRequest<NullResultItem> {
    private static final String url = "/api/p/snt/plan/orderContractMaster/approveForClose";
    private String billId;

    //for close
    private String returnRemark;
    private String status;

    public OrderContractApproveForCloseRequest(String billId, String returnRemark, String status) {
        this.billId = billId;
        this.returnRemark = returnRemark;
        this.status = status;

    }


    @Override
    public void addMyParams(HashMap<String, Object> map) {
        // billId is sent under the key id, and the other two keys match their field names.
        map.put("id", billId);
        map.put("returnRemark", returnRemark);
        map.put("status", status);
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
