/*
 * Requests a one-time discount amount for a set of products and storage codes. Unlike its siblings
 * it sends its data through addMyParams, not the URL. It does not override getRequestMethod, so
 * BaseRequest's default method applies.
 */
package com.zallato.partner.pub.http.impl;

import com.zallato.partner.pub.entity.DiscountInfo;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *  获取一次性优惠金额
 */
public class GetOnceDiscountAmountReq extends BaseRequest<DiscountInfo> {

    /**
     * Sent under the key guidList, not under the field's own name.
     */
    private ArrayList<String> productGuidList;

    private ArrayList<String> storageCodeList;

    public GetOnceDiscountAmountReq(ArrayList<String> productGuidList,ArrayList<String> storageCodeList){
        this.productGuidList = productGuidList;
        this.storageCodeList = storageCodeList;
    }

    @Override
    public String getUrlPath() {
        return "/api/m/partnerDiscount/queryByPartnerIdAndGuidAndType";
    }

    @Override
    public void addMyParams(HashMap map) {
        // Both lists are put into the map as the original objects, under keys that differ from the
        // field names. A null list is stored as a null value.
        map.put("guidList",productGuidList);
        map.put("storageCodeList",storageCodeList);
    }
}
