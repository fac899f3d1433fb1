/*
 * Fetches the credit level list with GetCreditLevelInfo and passes it to the attached
 * CreditLevelView via onCreditLevelResult. CreditManageActivity starts this load in onReady.
 */
package com.zallato.partner.credit;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.credit.entity.CreditLevelInfo;
import com.zallato.partner.pub.http.impl.GetCreditLevelInfo;

import java.util.ArrayList;

public class CreditLevelPresenter extends BasePresenter<CreditLevelView> {
    public void loadLevelInfo() {
        GetCreditLevelInfo req = new GetCreditLevelInfo();
        req.send(new ResponseCallback<ArrayList<CreditLevelInfo>>() {
            @Override
            public void onSuccess(ArrayList<CreditLevelInfo> data, String info) {
                if (getView() != null) {
                    getView().onCreditLevelResult(true, info, data);
                }
            }

            @Override
            public void onError(int code, boolean tip, String info) {
                if (getView() != null) {
                    // On error the data argument is null, so the view has to check isSuccess
                    // before reading the list.
                    getView().onCreditLevelResult(false, info, null);
                }
            }
        });
    }
}
