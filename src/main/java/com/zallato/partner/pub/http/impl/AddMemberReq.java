/*
 * Sends a POST that adds a staff member. It maps the constructor's contact fields onto the
 * server's member keys and sets a signing flag depending on whether an identity card number was
 * given.
 */
package com.zallato.partner.pub.http.impl;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

public class AddMemberReq extends BaseRequest<String> {
	private String contactName;
	private String contactPhone;
	private String contactPost;
	private String contactMail;
	private String idCardNo;

	public AddMemberReq(String contactName, String contactPhone, String contactPost, String contactMail ,String idCardNo) {
		this.contactName = contactName;
		this.contactPhone = contactPhone;
		this.contactPost = contactPost;
		this.contactMail = contactMail;
		this.idCardNo = idCardNo;
	}

	@Override
	public void addMyParams(HashMap<String, Object> extrasParams) {
		// The phone number fills both loginId and mobile, and contactPost is sent as financeFlag,
		// so callers must pass the flag value in that argument.
		extrasParams.put("loginId", contactPhone);
		extrasParams.put("mobile", contactPhone);
		extrasParams.put("financeFlag", contactPost);
		extrasParams.put("name", contactName);
		extrasParams.put("email", contactMail);
		// With a non-empty idCardNo, tsignFlag is 1 and identityCard is added; with null or empty
		// it is 0 and no identityCard key is put.
		if (!TextUtils.isEmpty(idCardNo)) {
			extrasParams.put("tsignFlag", "1");
			extrasParams.put("identityCard", idCardNo);
		} else {
			extrasParams.put("tsignFlag", "0");
		}
	}

	@Override
	public AbstractRequest.RequestMethod getRequestMethod() {
		return AbstractRequest.RequestMethod.POST;
	}

	@Override
	public String getUrlPath() {
		return "/api/m/partner/add/staff";
	}
}
