/*
 * Builds a PUT that accepts a purchase order by id, either plainly or with a delay date. The
 * optional delay decides both whether a date field is added and which status code is sent.
 * getTestData supplies a fixed success string.
 */
package com.zallato.partner.pub.http.impl;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.util.DateUtil;
import com.zallato.partner.pub.http.BaseRequest;

import java.lang.reflect.Type;
import java.util.HashMap;

public class AcceptOrderRequest extends BaseRequest<String>{
	private long id;
	private String delayTime;
	public AcceptOrderRequest(long id, String delayTime) {
		this.id = id;
		this.delayTime = delayTime;
	}
	@Override
	public void addMyParams(HashMap<String, Object> extrasParams) {
		extrasParams.put("id", id);
		// A null or empty delayTime counts as no delay. Otherwise the day-only yyyy-MM-dd input is
		// reformatted by DateUtil into yyyy-MM-dd HH:mm:ss before sending.
		if(!TextUtils.isEmpty(delayTime)){
			extrasParams.put("delayDate", DateUtil.convertDateFormat(delayTime, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
			extrasParams.put("purchaseStatus", 6);  //accept delay order
		}else{
			extrasParams.put("purchaseStatus", 2);  //accept order
		}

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
		return "/api/m/snt/plan/PartnerPurchase/changePurchase";
	}
}
