/*
 * Describes a GET call with no parameters, with the reply typed as RspRiskScoreInfo, on the same
 * path as GetPartnerRiskScoreInfoReq. Unlike that class, it does not override getTestData.
 * isTestMode returns false and addMyParams adds nothing.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.entity.RspRiskScoreInfo;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

/****
 * 获取合作商的风险等级列表
 */
public class GetRiskLevelListReq extends BaseRequest<RspRiskScoreInfo> {

    @Override
    public String getUrlPath() {
        return "/api/m/snt/plan/qcc/quality/queryPartnerRisk";
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }

    @Override
    public boolean isTestMode() {
        return false;
    }
}
