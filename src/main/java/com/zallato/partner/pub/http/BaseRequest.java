/*
 * Gives its subclasses one base URL taken from ApiUrls.getPlanUrl() and forwards measured response
 * times to the Baidu mobile statistics service as a duration event.
 */
package com.zallato.partner.pub.http;

import com.baidu.mobstat.StatService;
import com.zallato.core.base.event.EventLabels;
import com.zallato.core.http.BaseRequest2;
import com.zallato.partner.pub.PartnerApplication;
import com.zallato.partner.pub.util.ApiUrls;

import java.util.Map;

public abstract class BaseRequest<ResultType> extends BaseRequest2<ResultType> {
	@Override
	protected String getBaseURL() {
		return ApiUrls.getPlanUrl();
	}
	/**
	 * Reports the response time as a stat event duration
	 * @param params
	 */
	@Override
	protected void logResponseTime(Map<String, String> params,int time) {
		// The application instance may be absent, and in that case the timing is dropped rather
		// than reported.
		if (PartnerApplication.instance() != null) {
		    StatService.onEventDuration(PartnerApplication.instance(), "http_response_time", EventLabels.getLabel("http_response_time"),time, params);
		}
	}
}
