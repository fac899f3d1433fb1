/*
 * Describes a GET call with no parameters for the partner's risk information, with the reply typed
 * as RspRiskScoreInfo. GetRiskLevelListReq uses the same path and reply type. This class also
 * supplies an empty RspRiskScoreInfo as test data and returns false from isTestMode.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.entity.RspRiskScoreInfo;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

/****
 * 获取合作商的风险等级
 */
public class GetPartnerRiskScoreInfoReq extends BaseRequest<RspRiskScoreInfo> {

    @Override
    public String getUrlPath() {
        return "/api/m/snt/plan/qcc/quality/queryPartnerRisk";
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public Object getTestData() {
        return new RspRiskScoreInfo();
    }

    @Override
    public void addMyParams(HashMap params) {

    }

    @Override
    public boolean isTestMode() {
        return false;
    }
}
