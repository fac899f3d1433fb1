/*
 * List results carry the requested type so each tab can claim its own; data is null on failure.
 */
package com.zallato.partner.credit;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.credit.entity.CreditInfo;

import java.util.ArrayList;

public interface CreditListView extends LoadView {
    void onCreditListResult(boolean isSuccess, String info, int type, ArrayList<CreditInfo> data);

    void onSubmitResult(boolean isSuccess, String info);
}
