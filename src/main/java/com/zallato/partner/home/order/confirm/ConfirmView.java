/*
 * Callbacks the single-order confirm screen receives after accepting an order, requesting its
 * closure, or checking whether its product is closed.
 */
package com.zallato.partner.home.order.confirm;

import com.zallato.core.base.view.LoadView;

public interface ConfirmView
    extends LoadView
{
    void onAcceptOrder(boolean suc, String errorMsg);

    void onCloseOrderResult(boolean suc, String errorMsg);

    void onCheckProductClosed(boolean success, String errorMsg, boolean isClosed);
}
