/*
 * Callbacks the factory-payment presenter uses to report a loaded payment record and the outcome
 * of a receipt upload.
 */
package com.zallato.partner.home.mine.quality.scgl.pay;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.pub.entity.PayInfoReceipt;

public interface FactoryPayView extends LoadView {

    public void showPayInfo(boolean isSuccess, String msg, PayInfoReceipt data);

    public void showUploadResult(boolean isSuccess, String msg);
}
