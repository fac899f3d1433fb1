/*
 * Cancels one reservation with a PUT to a batch update endpoint, sending the single id under ids
 * with a fixed status code of 8.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

public class CancelReservationReq extends BaseRequest<String>{
    private String id;

    public CancelReservationReq(String id) {
        this.id = id;
    }
	@Override
    public void addMyParams(HashMap<String, Object> extrasParams) {
	    // The id string is sent unchanged under the plural key ids, which matches the batch path.
	    extrasParams.put("ids", id);
	    extrasParams.put("promissoryStatus", 8);
    }

	@Override
	public AbstractRequest.RequestMethod getRequestMethod() {
		return AbstractRequest.RequestMethod.PUT;
	}

	@Override
	public String getUrlPath() {
		return "/api/m/snt/plan/PartnerPromissory/batchUpdatePartnerPromissory";
	}
}
