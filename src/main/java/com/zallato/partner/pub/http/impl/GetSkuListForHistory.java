/*
 * Builds a GET request for a list of SkuInCooperation records filtered by a product-name keyword
 * in the query string. addMyParams adds nothing, so the keyword travels only in the URL.
 */
package com.zallato.partner.pub.http.impl;

import com.zallato.partner.pub.entity.SkuInCooperation;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *  供货协议提交-供货集合
 */
public class GetSkuListForHistory extends BaseRequest<ArrayList<SkuInCooperation>> {

    private String searchContent;

    public GetSkuListForHistory(String searchContent) {
        this.searchContent=searchContent;
    }


    @Override
    public String getUrlPath() {
        String keyword = this.searchContent;
        // A null keyword is replaced by an empty string, so the URL ends in productName= rather
        // than the text null that String.format would print for a null argument.
        if(searchContent==null){
            keyword="";
        }
        return String.format("/api/m/snt/plan/PartnerPromissory/queryHistoryReportOrderByGuid?productName=%s", keyword);
    }

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }

}
