/*
 * Contract between SCPayPresenter and the payment screen. The first two methods report loaded data
 * and submit outcomes; the remaining ones start a pick or preview for one of three images, or act
 * on the notification PDF or payment link.
 */
package com.zallato.partner.home.mine.product.scpay;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.home.mine.product.scpay.http.entity.CFPaymentInfoBean;

/**
 * 审厂付款界面 callbacks from SCPayPresenter. On failure showPaymentInfo gets a null bean.
 */
public interface SCPayView extends LoadView {

    /**
     * Callers must check success before touching result.
     */
    void showPaymentInfo(boolean success, String message, CFPaymentInfoBean result);

    void onSubmitResult(boolean success, String msg);

    /**
     * Lets the submit button be used again after a failed submit.
     */
    void resetSubmitState();

    void pickReceiptImage();

    void pickPaymentImage();

    void pickInvoiceImage();

    void previewReceiptImage();

    void previewPaymentImage();

    void previewInvoiceImage();

    /**
     * Offers to show or share the payment notification PDF.
     */
    void shareOrOpenPdf();

    void copyPaymentLink();
}
