/*
 * Sends a POST that adds a contact with name, phone, post and mail, each passed through exactly as
 * given to the constructor.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

public class AddContactReq extends BaseRequest<String> {
	private String contactName;
	private String contactPhone;
	private String contactPost;
	private String contactMail;

	public AddContactReq(String contactName, String contactPhone, String contactPost, String contactMail) {
		this.contactName = contactName;
		this.contactPhone = contactPhone;
		this.contactPost = contactPost;
		this.contactMail = contactMail;
	}

	@Override
	public void addMyParams(HashMap<String, Object> extrasParams) {
		// All four keys are put every time, even when a value is null; nothing is checked or
		// trimmed here, so any validation has to happen before construction.
		extrasParams.put("contactName", contactName);
		extrasParams.put("contactPhone", contactPhone);
		extrasParams.put("contactPost", contactPost);
		extrasParams.put("contactMail", contactMail);

	}

	@Override
	public AbstractRequest.RequestMethod getRequestMethod() {
		return AbstractRequest.RequestMethod.POST;
	}

	@Override
	public String getUrlPath() {
		return "/api/m/pdc/partner/add/contact";
	}
}
