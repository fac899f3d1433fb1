/*
 * Fetches the list of quality training videos with a GET to a fixed path; it adds no parameters
 * and types the response as a list of VideoRst.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.mine.partners.entity.VideoRst;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;
import java.util.List;

public class AdmissionTrainRequest extends BaseRequest<List<VideoRst>> {

	@Override
	public AbstractRequest.RequestMethod getRequestMethod() {
		return AbstractRequest.RequestMethod.GET;
	}

	@Override
	public void addMyParams(HashMap<String, Object> params) {

	}

	@Override
	public String getUrlPath() {
		return "/api/m/snt/dubbo/sjy/quality/queryQualityTestVideo";
	}
}
