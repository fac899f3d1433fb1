/*
 * Receives the apply outcome as a success flag plus the server's info message.
 */
package com.zallato.partner.credit;

import com.zallato.core.base.view.LoadView;

public interface CreditApplyView extends LoadView {
    void onApplyResult(boolean isSuccess, String info);
}
