/*
 * Builds a GET request for a list of SkuRequiredInfo keyed by an id sent as
 * purchaseContractDetailRowid. Each record holds a nested list of SkuWarehouseRequiredOrderInfo,
 * which getTestData mirrors with five items of five orders each. Test mode is reported off, and no
 * body parameters are added.
 */
package com.zallato.partner.pub.http.impl;

import com.zallato.partner.home.order.entity.SkuRequiredInfo;
import com.zallato.partner.home.order.entity.SkuWarehouseRequiredOrderInfo;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 采购信息-商品信息
 */
public class GetSkuRequiredInfoReq extends BaseRequest<ArrayList<SkuRequiredInfo>> {

    /**
     * Stored as given and placed into the query string under the name purchaseContractDetailRowid,
     * not under a partnerId name.
     */
    private String partnerId;

    public GetSkuRequiredInfoReq(String partnerId) {
        this.partnerId=partnerId;
    }

    @Override
    public String getUrlPath() {
        return String.format("/api/m/snt/plan/PartnerPurchase/queryPartnerPurchaseByContractIdAndTime?purchaseContractDetailRowid=%s",partnerId);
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
        ArrayList<SkuRequiredInfo> infos = new ArrayList<>();
        // Five outer items, i from 0 to 4, each with the same pending count and pending number;
        // only the name carries i.
        for (int i=0;i<5;i++){
            SkuRequiredInfo item=new SkuRequiredInfo();
            item.setProductName("碧根果——"+i);
            item.setPendingOrdersCount(234);
            item.setPendingOrdersNumber("12313213");

            ArrayList<SkuWarehouseRequiredOrderInfo> orders=new ArrayList<>();
            // Each outer item gets its own new list of five warehouse orders named by j from 0 to
            // 4, which makes 25 orders in all, every one with the same dates and total.
            for(int j=0;j<5;j++){

                SkuWarehouseRequiredOrderInfo order=new SkuWarehouseRequiredOrderInfo();
                order.setPurchaseArriveDate("2019-02-12");
                order.setGmtCreate("2019-02-11");
                order.setWarehouseName("仓库"+j);
                order.setPurchaseNumTotal("1800");

                orders.add(order);
            }
            // The inner list is attached before the item is added, so every item in the result
            // already carries its orders.
            item.setPartnerPurchaseDTOList(orders);
            infos.add(item);
        }
        return infos;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {

    }
}
