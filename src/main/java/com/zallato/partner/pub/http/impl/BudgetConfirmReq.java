/*
 * Confirms budget quantities by sending each budget entry's id and confirmed number as a JSON
 * array under list. It declares no request method of its own, so the inherited one applies.
 */
package com.zallato.partner.pub.http.impl;

import com.zallato.partner.pub.entity.NewBudgetInfo;
import com.zallato.partner.pub.http.BaseRequest;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BudgetConfirmReq extends BaseRequest<String> {
	private List<NewBudgetInfo> skuBudgetInfos;

	public BudgetConfirmReq(List<NewBudgetInfo> skuBudgetInfos) {
		this.skuBudgetInfos = skuBudgetInfos;
	}

	@Override
	public void addMyParams(HashMap<String, Object> extrasParams) {
		JSONArray jsonArray = new JSONArray();
		// A null or empty input list sends an empty JSON array.
		if (skuBudgetInfos != null && skuBudgetInfos.size() > 0) {
			for (NewBudgetInfo info : skuBudgetInfos) {
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("id", info.getId());
					jsonObject.put("confirmNum", info.getConfirmNum());
					// The object is appended only after both puts succeed, so an entry whose put
					// throws is left out of the array.
					jsonArray.put(jsonObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		extrasParams.put("list", jsonArray);
	}

	@Override
	public Type getResultType() {
		return String.class;
	}

	@Override
	public String getUrlPath() {
		return "/api/m/partner/budget/confirm";
	}
}
