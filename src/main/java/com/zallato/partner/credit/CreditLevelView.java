/*
 * Callback for the credit level load; data is null on failure and may be empty on success.
 */
package com.zallato.partner.credit;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.credit.entity.CreditLevelInfo;

import java.util.ArrayList;

public interface CreditLevelView extends LoadView {
    void onCreditLevelResult(boolean isSuccess, String info, ArrayList<CreditLevelInfo> data);
}
