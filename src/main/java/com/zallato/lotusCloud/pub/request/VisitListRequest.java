/*
 * Paged GET request for AppointmentRst visit records filtered by a visit type; all three values
 * travel in the query string and addMyParams adds nothing.
 */
package com.zallato.lotusCloud.pub.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.lotusCloud.module.appointment.entity.AppointmentRst;
import com.zallato.lotusCloud.pub.http.BaseLotusRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 拜访记录列表
 */

public class VisitListRequest extends BaseLotusRequest<List<AppointmentRst>> {
    /**
     * The template lists pageSize before currentPage, the reverse of the constructor.
     */
    public static final String URL_TEMPLATE = "/api/m/lotus/visitList?pageSize=%s&currentPage=%s&visitType=%s";

    private int currentPage;
    private int pageSize;
    private int visitType;

    /**
     * Takes currentPage first. For example, (2, 20, 1) yields
     * "?pageSize=20&currentPage=2&visitType=1".
     */
    public VisitListRequest(int currentPage,int pageSize,int visitType){
        this.currentPage=currentPage;
        this.pageSize=pageSize;
        this.visitType=visitType;
    }

    @Override
    public String getUrlPath() {
        // Arguments are passed in template order, not field order, which is how the constructor's
        // currentPage lands in the second slot.
        return String.format(URL_TEMPLATE,pageSize,currentPage,visitType);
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

    @Override
    public Object getTestData() {
        AppointmentRst a = new AppointmentRst();
        return a;
    }
}
