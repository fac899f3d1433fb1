/*
 * Requests one page of purchase orders for a product, filtered by one or more status codes, with a
 * GET request. The constructor takes the page, a status array and a SKU GUID. getUrlPath joins the
 * array into a comma-separated statusStr before building the query.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.order.entity.SkuWarehouseRequiredOrderInfo;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 获取订单列表,支持多状态和单状态
 */
public class GetOrderListByStatusReq extends BaseRequest<ArrayList<SkuWarehouseRequiredOrderInfo>> {

    private int[] status;
    private String skuGuid;
    private int curPage;

    /**
     * The page is the first argument but goes last in the query, so the argument order matters.
     */
    public GetOrderListByStatusReq(int curPage,int[] status,String skuGuid){
        this.status = status;
        this.skuGuid = skuGuid;
        this.curPage = curPage;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {

        StringBuilder builder = new StringBuilder();
        // Joins the codes with commas, for example {1,3,5} gives "1,3,5" and {2} gives "2". A null
        // or empty array leaves statusStr empty.
        if(status != null && status.length > 0){
            for(int i=0;i<status.length;i++){
                // A comma is added before every element except the first, so the result has no
                // leading or trailing comma.
                builder.append(i == 0 ? "" : ",");
                builder.append(status[i]);
            }
        }

        return "/api/m/snt/plan/PartnerPurchase/query?statusStr=" + builder.toString() +
                "&productGuid=" + skuGuid +
                "&currentPage=" + curPage;
    }

    @Override
    public void addMyParams(HashMap<String, Object> map) {

    }
}
