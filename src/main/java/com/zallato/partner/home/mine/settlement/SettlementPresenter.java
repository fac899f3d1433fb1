/*
 * Sends the settlement apply requests and the one-off discount query, and reports each result to
 * the attached SettlementApplyView. Two apply variants exist: one pairs a list of RKDInfo with a
 * single InvoiceInfo, the other a list of InvoiceInfo with a single RKDInfo, and both report
 * through onApplyResult. Each callback checks getView(), so results are dropped when no view is
 * attached.
 */
package com.zallato.partner.home.mine.settlement;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.home.mine.settlement.entity.InvoiceInfo;
import com.zallato.partner.home.mine.settlement.entity.RKDInfo;
import com.zallato.partner.pub.entity.DiscountInfo;
import com.zallato.partner.pub.http.impl.GetOnceDiscountAmountReq;
import com.zallato.partner.pub.http.impl.SettlementApply2Req;
import com.zallato.partner.pub.http.impl.SettlementApplyReq;

import java.util.ArrayList;

public class SettlementPresenter extends BasePresenter<SettlementApplyView> {

    public void queryOnceDiscount(ArrayList<String> list, ArrayList<String> list2) {
        new GetOnceDiscountAmountReq(list, list2).send(new ResponseCallback<DiscountInfo>() {
            @Override
            public void onSuccess(DiscountInfo discountInfo, String successMessage) {
                if (getView() != null) {
                    // A successful response with no body reports an empty amount, while a failure
                    // reports null, so the view can tell the two apart.
                    getView().onDiscountResult(true, successMessage, discountInfo == null ? "" : discountInfo.getOnceDiscountAmount());
                }
            }

            @Override
            public void onError(int errorCode, boolean isGlobalMsg, String errorMessage) {
                if (getView() != null) {
                    getView().onDiscountResult(false, errorMessage, null);
                }
            }
        });
    }

    public void applySettlementByRkd(ArrayList<RKDInfo> list, InvoiceInfo invoiceInfo) {
        new SettlementApplyReq(list, invoiceInfo).send(new ResponseCallback<String>() {

            // The returned string is not passed on; only the message reaches the view.
            @Override
            public void onSuccess(String data, String successMessage) {
                if (getView() != null) {
                    getView().onApplyResult(true, successMessage);
                }
            }

            @Override
            public void onError(int errorCode, boolean isGlobalMsg, String errorMessage) {
                if (getView() != null) {
                    getView().onApplyResult(false, errorMessage);
                }
            }
        });
    }

    /**
     * Same flow as applySettlementByRkd, with the roles of the RKD and invoice arguments swapped.
     */
    public void applySettlementByInvoice(ArrayList<InvoiceInfo> list, RKDInfo rkdInfo) {
        new SettlementApply2Req(list, rkdInfo).send(new ResponseCallback<String>() {

            @Override
            public void onSuccess(String data, String successMessage) {
                if (getView() != null) {
                    getView().onApplyResult(true, successMessage);
                }
            }

            @Override
            public void onError(int errorCode, boolean isGlobalMsg, String errorMessage) {
                if (getView() != null) {
                    getView().onApplyResult(false, errorMessage);
                }
            }
        });
    }

}
