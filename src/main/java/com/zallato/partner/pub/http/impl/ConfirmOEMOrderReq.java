/*
 * Confirms an order's delivery by sending its id, an inspection status (1 when ok, 2 otherwise)
 * and the actual delivered quantity. The delivery bill picture URLs are joined into one
 * comma-separated string.
 */
package com.zallato.partner.pub.http.impl;

import com.zallato.partner.pub.http.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;

public class ConfirmOEMOrderReq extends BaseRequest<String> {
	private String id;
	private String deliveryActualNum;
	private ArrayList<String> picList;
	private boolean ok;
    public ConfirmOEMOrderReq(String id, boolean ok, String deliveryActualNum, ArrayList<String> picList) {
	    this.id = id;
	    this.deliveryActualNum = deliveryActualNum;
	    this.picList = picList;
		this.ok = ok;
    }
	@Override
	public void addMyParams(HashMap<String, Object> extrasParams) {
		extrasParams.put("id", id);
		extrasParams.put("detectionStatus", ok ? "1" : "2");
		extrasParams.put("deliveryActualNum", deliveryActualNum);
		StringBuilder url = new StringBuilder();
		if(picList != null && picList.size()>0){
			for (String p : picList) {
				// Each URL is preceded by a comma and substring(1) drops the first one, so a and b
				// become a,b; with no pictures, deliveryBillUrl is left out rather than sent
				// empty.
				url.append(",");
				url.append(p);
			}
			extrasParams.put("deliveryBillUrl", url.toString().substring(1));
		}
	}

	@Override
	public String getUrlPath() {
		return "/api/m/snt/plan/PartnerPurchase/confirmOrder";
	}
}
