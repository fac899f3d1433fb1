/*
 * The contract through which the presenter reports a close request's outcome.
 */
package com.zallato.partner.home.mine.order.detail;

import com.zallato.core.base.view.LoadView;

public interface OrderDetailView extends LoadView {

    void onCloseResult(boolean isSuccess, String msg);
}
