/*
 * Loads audit feedback info and submits the measures a partner has entered for it, reporting to a
 * CheckFactoryFeedbackView when one is attached. requestFeedbackInfo sends a query and hands the
 * result to the view. submitFeedback first checks that every detail has a measure, builds a JSON
 * array of detail receipts, and only then shows a loading dialog and sends it. Every view call is
 * guarded by a null check, so responses that arrive with no view attached are dropped.
 */
package com.zallato.partner.home.mine.product.screport;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.home.mine.product.screport.entity.CFFeedbackInfoBean;
import com.zallato.partner.home.mine.product.screport.entity.CFFeedbackSubmitBean;
import com.zallato.partner.home.mine.product.screport.request.RectificationQueryRequest;
import com.zallato.partner.home.mine.product.screport.request.SubmitRectificationReceiptRequest;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckFactoryFeedbackPresenter extends BasePresenter<CheckFactoryFeedbackView> {

    /**
     * Delegates with a null productGuid, for the case where only the partner id is known.
     */
    public void loadFeedbackInfo(String partnerId){
        requestFeedbackInfo(partnerId, null);
    }

    public void requestFeedbackInfo(String partnerId, String productGuid) {
        RectificationQueryRequest request = new RectificationQueryRequest(partnerId, productGuid);
        request.send(new ResponseCallback<CFFeedbackInfoBean>() {
            @Override public void onSuccess(CFFeedbackInfoBean data, String message) {
                // Failures reach only the log: the view gets no callback, and since no loading
                // dialog was shown here there is none to hide.
                if (getView() != null) {
                    getView().showFeedbackInfo(data);
                }
            }

            @SuppressLint({"LogNotTimber", "LongLogTag"})
            @Override public void onError(int code, boolean networkError, String message) {
                Log.e("CheckFactoryFeedbackPrst", message);
            }
        });
    }

    public void submitFeedback(String feedbackId, String finishTime, List<CFFeedbackInfoBean.DetailsBean> mEntities) {
        JSONArray detailsReceiptsJson = new JSONArray();
        // Validation and building share one pass. The first detail with an empty measure reports
        // its serial number and returns, so nothing is sent and no loading dialog appears. An
        // empty list passes and sends an empty array.
        for (int i = 0; i < mEntities.size(); i++) {
            CFFeedbackInfoBean.DetailsBean detailsBean = mEntities.get(i);
            if (TextUtils.isEmpty(detailsBean.getMeasure())){
                if (getView() != null)
                    getView().onSubmitResult(false, "【问题" + detailsBean.getSerialNo() + "】尚未填写整改措施请确认！", null);
                return;
            }
            JSONObject detailsReceiptsJsonObject = new JSONObject();
            try {
                detailsReceiptsJsonObject.put("detailId", detailsBean.getId());
                detailsReceiptsJsonObject.put("measure", detailsBean.getMeasure());
                // Every object gets the same finishTime. For example, two details yield two
                // objects, each with its own detailId and measure but one shared finishTime.
                detailsReceiptsJsonObject.put("finishTime", finishTime);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            detailsReceiptsJson.put(detailsReceiptsJsonObject);
        }

        // Loading is shown only after validation passes, and both outcomes below end by calling
        // the view's detachView.
        if (getView() != null)
            getView().showLoading("提交中...");
        SubmitRectificationReceiptRequest request = new SubmitRectificationReceiptRequest(feedbackId, detailsReceiptsJson);
        request.send(new ResponseCallback<CFFeedbackSubmitBean>() {
            @Override public void onSuccess(CFFeedbackSubmitBean data, String message) {
                if (getView() != null) {
                    getView().onSubmitResult(true, message, data);
                    // The view's detachView hides its loading dialog after each result; the
                    // presenter keeps its view.
                    getView().detachView();
                }
            }

            @Override public void onError(int code, boolean networkError, String message) {
                if (getView() != null) {
                    getView().onSubmitResult(false, message, null);
                    getView().detachView();
                }
            }
        });
    }

}
