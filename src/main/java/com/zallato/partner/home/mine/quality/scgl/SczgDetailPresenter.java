/*
 * Runs the two network calls of the rectification detail screen and reports each outcome to the
 * attached SczgDetailView. loadDetail fetches one detail by id. submitFeedback turns the edited
 * rows into a JSON array and submits it under the detail's id. Both callbacks drop their result
 * when no view is attached.
 */
package com.zallato.partner.home.mine.quality.scgl;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.home.mine.product.screport.request.SubmitRectificationReceiptRequest;
import com.zallato.partner.home.mine.product.screport.entity.CFFeedbackSubmitBean;
import com.zallato.partner.pub.entity.SCZGDetailInfo;
import com.zallato.partner.pub.http.impl.GetSCZGDetailInfoReq;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;

public class SczgDetailPresenter extends BasePresenter<SczgDetailView> {
    public void loadDetail(long id) {
        GetSCZGDetailInfoReq req = new GetSCZGDetailInfoReq(id);
        req.send(new ResponseCallback<SCZGDetailInfo>() {

            @Override
            public void onSuccess(SCZGDetailInfo data, String msg) {
                if (getView() != null) {
                    getView().onDetailResult(true, msg, data);
                }
            }

            @Override
            public void onError(int i, boolean b, String msg) {
                // On error the view receives a null detail, so onDetailResult must check success
                // before using it.
                if (getView() != null) {
                    getView().onDetailResult(false, msg, null);
                }
            }
        });
    }

    public void submitFeedback(SCZGDetailInfo detail, List<SCZGDetailInfo.RectifyDetailsBean> list) {
        // Each row becomes an object holding detailId, measure and finishTime. Two rows give a
        // two-element array and an empty list an empty one. list must not be null, since the loop
        // dereferences it.
        JSONArray statusChange = new JSONArray();

        for (SCZGDetailInfo.RectifyDetailsBean bean : list) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("detailId", bean.getId());
                obj.put("measure", bean.getMeasure());
                obj.put("finishTime", bean.getFinishTime());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            statusChange.put(obj);
        }

        // The detail id is sent as a string, so 42 becomes "42".
        SubmitRectificationReceiptRequest req = new SubmitRectificationReceiptRequest(detail.getId() + "", statusChange);
        req.send(new ResponseCallback<CFFeedbackSubmitBean>() {
            @Override
            public void onSuccess(CFFeedbackSubmitBean data, String msg) {
                if (getView() != null) {
                    getView().onSubmitResult(true, msg);
                }
            }

            @Override
            public void onError(int i, boolean b, String msg) {
                if (getView() != null) {
                    getView().onSubmitResult(false, msg);
                }
            }
        });
    }
}
