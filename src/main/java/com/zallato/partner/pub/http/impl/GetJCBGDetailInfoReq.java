/*
 * Fetches one quality inspection report by its numeric id with a GET request. The response is
 * typed as SkuReportInfo.QualityInspectionReport.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.entity.SkuReportInfo;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

/**
 *  获取质检报告详情
 */
public class GetJCBGDetailInfoReq extends BaseRequest<SkuReportInfo.QualityInspectionReport> {

    private long id;

    public GetJCBGDetailInfoReq(long id){
        this.id = id;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        // The id becomes the last path segment, not a query parameter. For example, id 15 gives
        // ".../queryQualityInspectionReportManageById/15".
        return "/api/m/snt/plan/qcc/queryQualityInspectionReportManageById/" + id;
    }

    @Override
    public void addMyParams(HashMap map) {

    }
}
