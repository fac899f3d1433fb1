/*
 * Builds a PUT to the frame contract approve path, with the same four values and key names as the
 * approveForClose call, expecting a NullResultItem back. The constructor stores the strings, and
 * addMyParams copies them into the parameter map it is given.
 */
package com.zallato.partner.home.mine.compact.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.entity.NullResultItem;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

public class FrameContractApproveRequest extends BaseRequest<NullResultItem> {

    private static final String url = "/api/p/snt/plan/frameContractMaster/approve";
    private String billId;
    private String billNo;

    private String returnRemark;
    private String status;

    public FrameContractApproveRequest(String billId, String billNo, String returnRemark, String status) {
        this.billId = billId;
        this.billNo = billNo;
        this.returnRemark = returnRemark;
        this.status = status;
    }

    @Override
    public void addMyParams(HashMap<String, Object> map) {

        // billId goes out under id and billNo under frameContractBillNo. Null values are kept as
        // null entries.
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
