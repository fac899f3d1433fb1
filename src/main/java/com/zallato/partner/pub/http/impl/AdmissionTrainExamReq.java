/*
 * Fetches the list of quality test papers for a given type by GET, carrying the type in the query
 * string rather than in the parameters.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.mine.partners.entity.AdmissionTrainExamRst;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;
import java.util.List;

public class AdmissionTrainExamReq extends BaseRequest<List<AdmissionTrainExamRst>> {

	private static String PATH = "/api/m/snt/dubbo/sjy/quality/queryQualityTestPaper?type=%s";

	private String mType;
	private String mName;

	public AdmissionTrainExamReq(String type, String name) {
		mType = type;
		mName = name;
	}

	@Override
	public String getUrlPath() {
		// The type is substituted into PATH with String.format, so a null type yields the literal
		// text null in the URL; addMyParams adds nothing.
		return String.format(PATH, mType);
	}

	@Override
	public AbstractRequest.RequestMethod getRequestMethod() {
		return AbstractRequest.RequestMethod.GET;
	}

	@Override
	public void addMyParams(HashMap<String, Object> params) {
	}
}
