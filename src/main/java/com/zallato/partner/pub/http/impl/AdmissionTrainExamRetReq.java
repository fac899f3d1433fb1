/*
 * Posts a partner's training result together with per-paper test scores. Each score entry is
 * converted into a small JSON object holding its paper id and score.
 */
package com.zallato.partner.pub.http.impl;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.mine.partners.entity.AdmissionTrainExamRet;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class AdmissionTrainExamRetReq extends BaseRequest<String> {

	private AdmissionTrainExamRet mExamRet;

	public AdmissionTrainExamRetReq(AdmissionTrainExamRet retRequest) {
		mExamRet = retRequest;
	}

	@Override
	public void addMyParams(HashMap<String, Object> params) {
		ArrayList<JSONObject> jsonObjects = new ArrayList<>();
		// When the score list is null or empty the loop is skipped, and testScore is sent as an
		// empty list.
		if (mExamRet != null && mExamRet.getTestScore() != null && mExamRet.getTestScore().size() > 0){
			for (AdmissionTrainExamRet.TestScore testScore: mExamRet.getTestScore()){
				JSONObject jsonObject = new JSONObject();
				// A failure while filling one object is only printed, and the object is still
				// added, so it may lack one or both fields.
				try{
					jsonObject.put("paperId", testScore.getPaperId());
					jsonObject.put("testScore", testScore.getTestScore());
				}catch (Exception e){
					e.printStackTrace();
				}

				jsonObjects.add(jsonObject);
			}
		}
		params.put("partnerId", mExamRet.getPartnerId());
		params.put("trainingResult", mExamRet.getTrainingResult());
		params.put("testScore", jsonObjects);
	}

	@Override
	public AbstractRequest.RequestMethod getRequestMethod() {
		return AbstractRequest.RequestMethod.POST;
	}

	@Override
	public String getUrlPath() {
		return "/api/m/snt/dubbo/sjy/quality/noticeTrainingResult";
	}

}
