/*
 * Sends the problem-item request for a period code and product and passes the outcome to the
 * attached view's onDataLoaded. Success forwards the data and message, while an error forwards
 * false, null data and the message, and drops the error code. If getView() returns null when the
 * response arrives, the result is discarded.
 */
package com.zallato.partner.home.data.problemanalyze;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.home.data.request.QuestionGoodsRequest;
import com.zallato.partner.home.data.entity.ProductAnalyzeData;

/**
 * 问题件分析
 */
public class ProblemAnalyzePresenter extends BasePresenter<ProblemAnalyzeView>{
    public void loadQuestionGoods(String dataType,String productCode) {
        new QuestionGoodsRequest(dataType,productCode).send(new ResponseCallback<ProductAnalyzeData>() {
            @Override
            public void onSuccess(ProductAnalyzeData data, String msg) {
                if (getView() == null) {
                    return;
                }

                getView().onDataLoaded(true, data, msg);
            }

            @Override
            public void onError(int code, boolean isCustom, String msg) {
                if (getView() == null) {
                    return;
                }

                getView().onDataLoaded(false, null, msg);
            }
        });
    }

}
