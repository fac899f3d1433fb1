/*
 * Describes an order list request by type. getResultType supplies the full generic result type for
 * JSON parsing, and getTestData can build ten sample OrderInfo records. The type given to the
 * constructor is stored in a field but is not added to the path or the parameters.
 */
package com.zallato.partner.pub.http.impl;

import com.google.gson.reflect.TypeToken;
import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.order.entity.OrderInfo;
import com.zallato.partner.pub.http.BaseRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 订单列表请求参数
 */
public class GetOrderListReq extends BaseRequest<List<OrderInfo>> {

    private int type; //订单类型

    public GetOrderListReq(int type){
        this.type = type;
    }

    @Override
    public Type getResultType() {
        // The anonymous TypeToken subclass keeps the List<OrderInfo> type argument, which erasure
        // would otherwise lose. Gson needs it to build OrderInfo elements instead of generic maps.
        return new TypeToken<List<OrderInfo>>() {}.getType();
    }

    @Override
    public Object getTestData() {
        // Each sample record appends its index to the code and names and adds it to the quantity.
        // For example, i = 3 gives code "23238323", total 23336 and warehouse "芜湖仓3".
        List<OrderInfo> orderInfoList = new ArrayList<>();
        for(int i = 0;i < 10;i ++){
            OrderInfo orderInfo = new OrderInfo();
            orderInfo.setPurchaseCode("2323832" + i);
            orderInfo.setGmtCreate("2019-02-22");
            orderInfo.setPurchaseNumTotal(23333 + i);
            orderInfo.setPurchaseDeliveryTime("2019-03-01");
            orderInfo.setPurchaseProductName("每日坚果" + i);
            orderInfo.setPurchaseWarehouseName("芜湖仓" + i);

            orderInfoList.add(orderInfo);
        }

        return orderInfoList;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> map) {

    }

    @Override
    public String getUrlPath() {
        return "/lalflaf/asdf";
    }
}
