/*
 * Runs the two network requests of the budget confirm screen, loading the pending monthly budgets
 * and sending the confirmed rows, and hands each outcome to the view. Every callback checks
 * getView() first, so a response that arrives with no view attached is dropped.
 */
package com.zallato.partner.home.order.budget_confirm;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.pub.entity.NewBudgetInfo;
import com.zallato.partner.pub.entity.NewBudgetInfoRsp;
import com.zallato.partner.pub.http.impl.BudgetConfirmReq;
import com.zallato.partner.pub.http.impl.GetBudgetInfoReq;

import java.util.ArrayList;
import java.util.List;

public class BudgetConfirmPresenter extends BasePresenter<BudgetConfirmView> {

    public void loadBudgetInfo() {
        GetBudgetInfoReq req = new GetBudgetInfoReq();
        req.send(new ResponseCallback<ArrayList<NewBudgetInfoRsp>>() {
            @Override
            public void onSuccess(ArrayList<NewBudgetInfoRsp> data, String message) {
                if (getView() != null) {
                    getView().onBudgetInfoLoaded(true, message, data);
                }
            }

            // The error code and needClearData are not passed on; the view gets false, the message
            // and null data.
            @Override
            public void onError(int code, boolean needClearData, String message) {
                if (getView() != null) {
                    getView().onBudgetInfoLoaded(false, message, null);
                }
            }
        });
    }

    /**
     * The rows go to the request as given. The response's data string is ignored, and only success
     * and the message reach the view.
     */
    public void confirmBudget(List<NewBudgetInfo> infos) {
        BudgetConfirmReq req = new BudgetConfirmReq(infos);
        req.send(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data, String message) {
                if (getView() != null) {
                    getView().onConfirmResult(true, message);
                }
            }

            @Override
            public void onError(int code, boolean needClearData, String message) {
                if (getView() != null) {
                    getView().onConfirmResult(false, message);
                }
            }
        });
    }

}
