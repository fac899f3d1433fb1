/*
 * Requests one page of OEM delivery orders filtered by a status string with a GET request. The
 * status string and page are fixed at construction and inserted into a format string, together
 * with a fixed query type and a fixed page size.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.entity.OEMOrder;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 获取OEM订单列表请求参数
 */
public class GetOEMOrderListReq extends BaseRequest<ArrayList<OEMOrder>> {

    /**
     * Sent unchanged as statusStr. It can hold one status code or a comma-joined list chosen by
     * the caller.
     */
    private String statusList;

    private int page; //第几页

    public GetOEMOrderListReq(String statusList, int page){
        this.statusList = statusList;
        this.page = page;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        // %s renders the int page in decimal. queryType is fixed at 0 and pageSize at 20, so page
        // 3 with "1,2" gives "currentPage=3&pageSize=20&statusStr=1,2".
        return String.format("/api/m/snt/plan/partnerDeliverDetail/query?queryType=0&currentPage=%s&pageSize=20&statusStr=%s",page,statusList);
    }

    @Override
    public void addMyParams(HashMap<String, Object> map) {

    }
}
