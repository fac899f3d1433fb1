/*
 * Receives the success flag and server message of an order confirmation.
 */
package com.zallato.partner.home.mine.oem;

import com.zallato.core.base.view.LoadView;

/**
 * 委外订单确认界面
 */

public interface OEMOrderConfirmView extends LoadView {

    void onConfirmResult(boolean success, String message);
}
