/*
 * Connects the manufacturer-payment screen's UI actions and its two network calls to an SCPayView.
 * Eight no-argument methods each pass one action straight to a view callback: share or open the
 * PDF, pick or preview the receipt, payment and invoice images, and copy the payment link.
 * submitReceipt posts a caller-built map through SubmitPartnerReceiptRequest. loadPaymentInfo
 * fetches a CFPaymentInfoBean for a product GUID. Both report back only if getView() is non-null
 * when the callback runs.
 */
package com.zallato.partner.home.mine.product.scpay;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.home.mine.product.scpay.http.request.QueryPartnerReceiptRequest;
import com.zallato.partner.home.mine.product.scpay.http.request.SubmitPartnerReceiptRequest;
import com.zallato.partner.home.mine.product.scpay.http.entity.CFPaymentInfoBean;

import java.util.HashMap;

/**
 * 厂家付款界面Presenter
 */
public class SCPayPresenter extends BasePresenter<SCPayView> {

    /**
     * 展示/分享付款信息PDF
     */
    public void showReceiptPicker() {
        // This method and the seven after it each check getView() before calling, so a null view
        // makes the call do nothing instead of throwing.
        if (getView() != null) {
            getView().shareOrOpenPdf();
        }
    }

    /**
     * 展示回执单图片选择器
     */
    public void showPaymentPicker() {
        if (getView() != null) {
            getView().pickReceiptImage();
        }
    }

    /**
     * 预览回执单图片
     */
    public void showInvoicePicker() {
        if (getView() != null) {
            getView().previewReceiptImage();
        }
    }

    /**
     * 展示付款单图片选择器
     */
    public void showOrderHint() {
        if (getView() != null) {
            getView().pickPaymentImage();
        }
    }

    /**
     * 预览付款单图片
     */
    public void showPaymentTip() {
        if (getView() != null) {
            getView().previewPaymentImage();
        }
    }

    /**
     * 展示发票图片选择器
     */
    public void showSubmitPage() {
        if (getView() != null) {
            getView().pickInvoiceImage();
        }
    }

    /**
     * 预览发票图片
     */
    public void showTipsDialog() {
        if (getView() != null) {
            getView().previewInvoiceImage();
        }
    }

    /**
     * 复制付款信息链接
     */
    public void showErrorPage() {
        if (getView() != null) {
            getView().copyPaymentLink();
        }
    }

    /**
     * 提交数据
     * @param data 对应的数据
     */
    public void submitReceipt(HashMap<String, Object> data) {
        // The request keeps this map and copies its entries into the outgoing params, so its keys
        // become the posted field names.
        SubmitPartnerReceiptRequest request = new SubmitPartnerReceiptRequest(data);
        request.send(new ResponseCallback<Integer>() {

            @Override
            public void onSuccess(Integer response, String message) {
                if (getView() != null) {
                    // Only a result of 1 counts as success. Any other integer, for example 0, is
                    // reported to the view as a failure together with the server's message.
                    if (response == 1) {
                        getView().onSubmitResult(true, message);
                    } else {
                        getView().onSubmitResult(false, message);
                    }
                }
            }

            @Override
            public void onError(int error, boolean isParseError, String msg) {
                // Only this error path also calls resetSubmitState. A non-1 result in onSuccess
                // reports failure without it.
                if (getView() != null) {
                    getView().onSubmitResult(false, msg);
                    getView().resetSubmitState();
                }
            }
        });
    }

    /**
     * 加载对应的付款信息数据
     * @param productGuid 对应的产品id
     */
    public void loadPaymentInfo(String productGuid) {
        QueryPartnerReceiptRequest request = new QueryPartnerReceiptRequest(productGuid);
        request.send(new ResponseCallback<CFPaymentInfoBean>() {

            @Override
            public void onSuccess(CFPaymentInfoBean response, String message) {
                if (getView() != null) {
                    getView().showPaymentInfo(true, message, response);
                }
            }

            @Override
            public void onError(int i, boolean isParseError, String msg) {
                if (getView() != null) {
                    // A failed load passes a null bean, so showPaymentInfo receives null whenever
                    // its flag is false.
                    getView().showPaymentInfo(false, msg, null);
                }
            }
        });
    }
}
