/*
 * Requests a page of products with complaints, searched by barcode, with a GET request. The search
 * text, page size and page number are fixed at construction and concatenated into the query
 * string.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.entity.KSZGSku;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 获取有客诉的商品列表
 */
public class GetKSZGProductListReq extends BaseRequest<ArrayList<KSZGSku>> {

    private String searchContent;

    private int pageSize;

    private int currentPage;

    public GetKSZGProductListReq(String searchContent,int pageSize,int currentPage){
        this.searchContent = searchContent;
        this.pageSize = pageSize;
        this.currentPage = currentPage;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        // searchContent is sent as productBarCode, and the page size comes from the caller. For
        // example, ("690", 10, 1) gives "?productBarCode=690&pageSize=10&currentPage=1", while an
        // empty search yields "productBarCode=" with no value.
        return "/api/m/snt/plan/qcc/customer/queryComplaint" +
                "?productBarCode=" + searchContent +
                "&pageSize=" + pageSize +
                "&currentPage=" + currentPage;
    }

    @Override
    public void addMyParams(HashMap<String, Object> map) {

    }

}
