/*
 * Confirms one rectification detail by PUT. It reads the detail's id, measure and finish time from
 * a RectifyDetailsBean and sends them along with a receipt picture URL string.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.entity.SCZGDetailInfo;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

public class CommitZGIssueInfoReq extends BaseRequest<String>{
    private SCZGDetailInfo.RectifyDetailsBean data;
    private String picUrlString;

    public CommitZGIssueInfoReq(SCZGDetailInfo.RectifyDetailsBean data,String picUrlString){
        this.data = data;
        this.picUrlString = picUrlString;
    }

    @Override
    public void addMyParams(HashMap<String, Object> extrasParams) {
        // The bean is read only when parameters are built, so edits made to it after the request
        // is created are still sent; a null bean throws here.
        extrasParams.put("detailId", data.getId());
        extrasParams.put("measure", data.getMeasure());
        extrasParams.put("finishTime", data.getFinishTime());
        extrasParams.put("receipt", picUrlString);
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.PUT;
    }

    @Override
    public String getUrlPath() {
        return "/api/m/snt/plan/qcc/quality/rectifyDetailConfirm";
    }
}
