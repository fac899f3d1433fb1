/*
 * GET request for the detail of one visit, mapped to AppointmentDetailRst, with the visit id
 * placed in the query string.
 */
package com.zallato.lotusCloud.pub.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.lotusCloud.module.appointment.entity.AppointmentDetailRst;
import com.zallato.lotusCloud.pub.http.BaseLotusRequest;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 获取拜访内容
 */

public class VisitContentRequest extends BaseLotusRequest<AppointmentDetailRst>{

    private static String URL_TEMPLATE="/api/m/lotus/visitContent?visitId=%s";

    private String visitId;

    public VisitContentRequest(String visitId){
        this.visitId = visitId;
    }

    @Override
    public Type getResultType() {
        return AppointmentDetailRst.class;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        // The id is inserted verbatim: "30" gives visitContent?visitId=30, and null gives
        // visitId=null.
        return String.format(URL_TEMPLATE,visitId);
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }
}
