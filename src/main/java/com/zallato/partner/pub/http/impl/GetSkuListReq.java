/*
 * Builds a GET request for a list of SkuItemInList whose only input comes from the
 * PartnerApplication singleton's current partner id, read when the URL is built. The constructor
 * takes nothing, no parameters are added, and getTestData builds five canned items.
 */
package com.zallato.partner.pub.http.impl;

import com.zallato.partner.home.order.entity.SkuItemInList;
import com.zallato.partner.pub.PartnerApplication;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;

public class GetSkuListReq extends BaseRequest<ArrayList<SkuItemInList>> {

    public GetSkuListReq() {
    }

    @Override
    public String getUrlPath() {
        // The partner id is fetched each time the path is built, not stored in the request, and it
        // is sent under the name purchaseContractDetailRowid.
        return String.format("/api/m/snt/plan/PartnerPurchase/getProductInfo?purchaseContractDetailRowid=%s", PartnerApplication.instance().getCurPartnerId());
    }

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.GET;
    }

    @Override
    public Object getTestData() {
        ArrayList<SkuItemInList> skuItemInLists = new ArrayList<>();
        // All five items share one bar code; only the name differs, with the index 0 to 4
        // appended.
        for (int i = 0; i < 5; i++) {
            SkuItemInList skuItemInList = new SkuItemInList();
            skuItemInList.setProductBarCode("69234234324");
            skuItemInList.setProductName("产品名称"+i);
            skuItemInLists.add(skuItemInList);
        }

        return skuItemInLists;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }
}
