/*
 * Requests one page of complaint issues for a single product with a GET request. It filters by
 * rectification status, and the product, status and page come from the constructor. getUrlPath
 * concatenates all three into the query string, and the page size is fixed.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.entity.KSZGInfo;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 按商品获取客诉列表
 */
public class GetKSZGIssueListReq extends BaseRequest<ArrayList<KSZGInfo>> {

    private String productGuid;

    /**
     * Sent as rectificationStatus. It receives the constructor's type argument.
     */
    private int rectificationStatus;

    private int curPage;

    /**
     * Arguments go in the order product GUID, status, page. barcodeGuid is stored as productGuid,
     * so it is sent under that name.
     */
    public GetKSZGIssueListReq(String barcodeGuid,int type,int pageNo){
        productGuid = barcodeGuid;
        rectificationStatus = type;
        curPage = pageNo;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        // The page size is fixed at 20. Example: page 2 gives "&currentPage=2&pageSize=20".
        return "/api/m/snt/plan/qcc/customer/queryComplaintByGuid" +
                "?productGuid=" + productGuid +
                "&rectificationStatus=" + rectificationStatus +
                "&currentPage=" + curPage +
                "&pageSize=20";
    }

    @Override
    public void addMyParams(HashMap<String, Object> map) {

    }

}
