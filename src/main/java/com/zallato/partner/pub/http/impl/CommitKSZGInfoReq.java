/*
 * Submits a rectification result for a customer complaint by PUT. It sends the record id, a data
 * source code, the result text and an attachment string exactly as given.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

public class CommitKSZGInfoReq extends BaseRequest<String>{
    private long id;
    private int dataSource;
    private String rectificationResult;
    private String rectificationAccessory;

    public CommitKSZGInfoReq(long id, int dataSource, String rectificationResult, String rectificationAccessory) {
        this.id = id;
        this.dataSource = dataSource;
        this.rectificationResult = rectificationResult;
        this.rectificationAccessory = rectificationAccessory;
    }

    @Override
    public void addMyParams(HashMap<String, Object> extrasParams) {
        // The primitive id and dataSource are always present and carry whatever the caller passed,
        // including 0, while the two strings may be null; nothing is checked here.
        extrasParams.put("id", id);
        extrasParams.put("dataSource", dataSource);
        extrasParams.put("rectificationResult", rectificationResult);
        extrasParams.put("rectificationAccessory", rectificationAccessory);
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.PUT;
    }

    @Override
    public String getUrlPath() {
        return "/api/m/snt/plan/qcc/customer/complaint";
    }
}
