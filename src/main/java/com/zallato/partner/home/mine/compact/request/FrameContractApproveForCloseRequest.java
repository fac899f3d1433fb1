/*
 * Builds a PUT to the frame contract approveForClose path that sends a bill id, bill number,
 * return remark and status, and expects a NullResultItem back. The constructor stores the four
 * strings as given. addMyParams later copies them into the parameter map it receives.
 */
package com.zallato.partner.home.mine.compact.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.entity.NullResultItem;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

public class FrameContractApproveForCloseRequest extends BaseRequest<NullResultItem> {

    private static final String url = "/api/p/snt/plan/frameContractMaster/approveForClose";
    private String billId;
    private String billNo;

    private String returnRemark;
    private String status;

    public FrameContractApproveForCloseRequest(String billId, String billNo, String returnRemark, String status) {
        this.billId = billId;
        this.billNo = billNo;
        this.returnRemark = returnRemark;
        this.status = status;
    }

    @Override
    public void addMyParams(HashMap<String, Object> map) {

        // Keys differ from field names: billId is sent as id and billNo as frameContractBillNo. A
        // null field is still put, as a null value.
        map.put("id", billId);
        map.put("frameContractBillNo", billNo);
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
