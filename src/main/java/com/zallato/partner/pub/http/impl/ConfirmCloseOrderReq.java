/*
 * Confirms closing a purchase order with a PUT of its string id and purchase status 8, using the
 * same path that CloseOrderRequest uses with status 7.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.http.BaseRequest;

import java.lang.reflect.Type;
import java.util.HashMap;

public class ConfirmCloseOrderReq extends BaseRequest<String>{
	private String id;
	public ConfirmCloseOrderReq(String id ){
		this.id = id;
	}
	@Override
    public void addMyParams(HashMap<String, Object> extrasParams) {
	    // Unlike CloseOrderRequest, the id here is a String, so it is sent as text rather than as
	    // a long.
	    extrasParams.put("id", id);
	    extrasParams.put("purchaseStatus", 8); //确认关闭
    }

	@Override
	public AbstractRequest.RequestMethod getRequestMethod() {
		return AbstractRequest.RequestMethod.PUT;
	}

	@Override
	public Type getResultType() {
		return String.class;
	}
	
	@Override
	public Object getTestData() {
		return "success";
	}
	
	@Override
	public String getUrlPath() {
		return "/api/m/snt/plan/PartnerPurchase/updatePartnerPurchase";
	}
}
