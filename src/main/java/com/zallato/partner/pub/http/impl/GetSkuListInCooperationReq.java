/*
 * Builds a GET request for a list of SkuInCooperation records filtered by a product-name keyword
 * in the query string. A null keyword is sent as empty, test mode is reported off, and getTestData
 * builds a canned ten-item list; addMyParams adds no parameters.
 */
package com.zallato.partner.pub.http.impl;

import com.zallato.partner.pub.entity.SkuInCooperation;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 伙伴已合作商品集合
 *
 */
public class GetSkuListInCooperationReq extends BaseRequest<ArrayList<SkuInCooperation>> {

    private String searchContent;

    public GetSkuListInCooperationReq(String searchContent) {
        this.searchContent=searchContent;
    }

    @Override
    public String getUrlPath() {
        String keyword = this.searchContent;
        // Substituting an empty string keeps the word null out of the URL; the server then
        // receives an empty productName= value.
        if(this.searchContent==null){
            keyword="";
        }
        return String.format("/api/m/snt/plan/qcc/queryPartnerDevProducts?productName=%s",keyword);
    }

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.GET;
    }

    @Override
    public boolean isTestMode() {
        return false;
    }


    @Override
    public Object getTestData() {

        ArrayList<SkuInCooperation> repo = new ArrayList<>();
        // Ten entries, i from 0 to 9; each guid is just the index as text, so the guids run from
        // "0" to "9" and are unique within the list, while names and bar codes append i to fixed
        // prefixes.
        for (int i=0;i<10;i++){
            SkuInCooperation skuInCooperation=new SkuInCooperation();
            skuInCooperation.setProductName("碧根果-"+i);
            skuInCooperation.setProductBarCode("6923442342"+i);
            skuInCooperation.setProductGuid(""+i);
            repo.add(skuInCooperation);
        }
        return repo;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }
}
