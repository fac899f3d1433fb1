/*
 * Ends a purchase order with a PUT that sends its id and purchase status 7; getTestData returns a
 * fixed success string.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.http.BaseRequest;

import java.lang.reflect.Type;
import java.util.HashMap;

public class CloseOrderRequest extends BaseRequest<String>{
	private long id;
	public CloseOrderRequest(long id) {
		this.id = id;
	}
	
	@Override
	public void addMyParams(HashMap<String, Object> extrasParams) {
		extrasParams.put("id", id);
		extrasParams.put("purchaseStatus", 7);  //end
	}

	@Override
	public Type getResultType() {
		return String.class;
	}

	@Override
	public AbstractRequest.RequestMethod getRequestMethod() {
		return AbstractRequest.RequestMethod.PUT;
	}

	@Override
	public Object getTestData() {
		return "success";
	}

	@Override
	public String getUrlPath() {
		// ConfirmCloseOrderReq shares this path but sends status 8, so only the status value tells
		// the two operations apart.
		return "/api/m/snt/plan/PartnerPurchase/updatePartnerPurchase";
	}
}
