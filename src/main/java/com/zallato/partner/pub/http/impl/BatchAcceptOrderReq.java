/*
 * Accepts several purchase orders in one PUT by sending each order's id, wrapped in its own JSON
 * object, under partnerPurchaseDTOList.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.order.entity.SkuWarehouseRequiredOrderInfo;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BatchAcceptOrderReq  extends BaseRequest<String>{
	private ArrayList<SkuWarehouseRequiredOrderInfo> infos;

	public BatchAcceptOrderReq(ArrayList<SkuWarehouseRequiredOrderInfo> infos) {
		this.infos = infos;
	}

	@Override
	public void addMyParams(HashMap<String, Object> extrasParams) {
		// A null or empty infos list still sends the key, with an empty list as its value.
		ArrayList<JSONObject> jsonObjects = new ArrayList<>();
		if (infos != null && infos.size() > 0){
			for (SkuWarehouseRequiredOrderInfo info : infos){
				try{
					JSONObject jsonObject = new JSONObject();
					// Only the id of each order is sent, so two orders give two objects that each
					// hold just an id; an entry whose put throws is printed and left out of the
					// list.
					jsonObject.put("id", info.getId());
					jsonObjects.add(jsonObject);
				}catch (JSONException e){
					e.printStackTrace();
				}
			}
		}
		extrasParams.put("partnerPurchaseDTOList", jsonObjects);
	}

	@Override
	public AbstractRequest.RequestMethod getRequestMethod() {
		return AbstractRequest.RequestMethod.PUT;
	}

	@Override
	public String getUrlPath() {
		return "/api/m/snt/plan/PartnerPurchase/batchChangePurchase";
	}
}
