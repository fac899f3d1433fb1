/*
 * Posts a partner id to the change-partner endpoint.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

public class ChangePartnerReq  extends BaseRequest<String>{
	private long partnerId;
	public ChangePartnerReq(long partnerId){
		this.partnerId = partnerId;
	}

	@Override
    public void addMyParams(HashMap<String, Object> extrasParams) {
		// Concatenating with an empty string sends the id as text, so 42 goes out as the string
		// "42" rather than as a number.
		extrasParams.put("partnerId", ""+partnerId);
    }

	@Override
	public AbstractRequest.RequestMethod getRequestMethod() {
		return AbstractRequest.RequestMethod.POST;
	}

	@Override
	public String getUrlPath() {
		return "/api/m/change/partner";
	}
}
