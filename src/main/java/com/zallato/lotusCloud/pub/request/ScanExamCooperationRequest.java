/*
 * GET request for one partner's exam cooperation data, mapped to a ScanExamCooperationRst; the
 * partner id goes into the query string.
 */
package com.zallato.lotusCloud.pub.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.lotusCloud.module.exam.entity.ScanExamCooperationRst;
import com.zallato.lotusCloud.pub.http.BaseLotusRequest;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 根据合作机构Id获取合作机构考试信息
 */

public class ScanExamCooperationRequest extends BaseLotusRequest<ScanExamCooperationRst> {
    private static String URL_TEMPLATE = "/api/m/lotus/cooperationExamList?partnerId=%s";

    private String partnerId;

    public ScanExamCooperationRequest(String partnerId){
        this.partnerId = partnerId;
    }

    @Override
    public String getUrlPath() {
        // Formats the id verbatim, e.g. "9" gives cooperationExamList?partnerId=9, while null
        // gives partnerId=null.
        return String.format(URL_TEMPLATE, partnerId);
    }

    @Override
    public Type getResultType() {
        return ScanExamCooperationRst.class;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }
}
