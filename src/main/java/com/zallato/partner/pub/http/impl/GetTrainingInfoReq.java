/*
 * Builds a GET request to a fixed path that sends no parameters and reads the response as an
 * AuditResultEntity.
 */
package com.zallato.partner.pub.http.impl;

import com.zallato.partner.home.mine.partners.entity.AuditResultEntity;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

/**
 * 获取认证培训信息
 *
 */
public class GetTrainingInfoReq extends BaseRequest<AuditResultEntity> {

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.GET;
    }

    /**
     * Declared with a raw HashMap; the request adds nothing to it.
     */
    @Override
    public void addMyParams(HashMap params) {

    }

    @Override
    public String getUrlPath() {
        return "/api/m/snt/dubbo/sjy/quality/queryTrainingAuditUnAccessResult";
    }
}
