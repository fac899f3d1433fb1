/*
 * Loads credit application lists for a tab type and submits picture paths for an application,
 * forwarding each outcome to the attached CreditListView. The type picks both the request class
 * and the status filter. It is also echoed back in onCreditListResult, so the view can tell which
 * tab's request answered.
 */
package com.zallato.partner.credit;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.credit.entity.CreditInfo;
import com.zallato.partner.pub.http.impl.GetCreditListReq;
import com.zallato.partner.pub.http.impl.GetCreditListReq2;
import com.zallato.partner.pub.http.impl.SubmitCreditPicReq;

import java.util.ArrayList;

public class CreditListPresenter extends BasePresenter<CreditListView> {
    public void loadCreditList(String beginTime, String endTime, final int type) {
        // Status filter by type: 0 or any unknown value sends "1", 1 sends "1,2" and 2 sends
        // "3,5,4,6" as one comma-separated string.
        String status = "1";
        if (type == 2) {
            status = "3,5,4,6";
        } else if (type == 1) {
            status = "1,2";
        }
        (type == 0 ? new GetCreditListReq(beginTime, endTime, status)
                : new GetCreditListReq2(beginTime, endTime, status))
                .send(new ResponseCallback<ArrayList<CreditInfo>>() {
            @Override
            public void onSuccess(ArrayList<CreditInfo> data, String info) {
                if (getView() != null) {
                    getView().onCreditListResult(true, info, type, data);
                }
            }

            @Override
            public void onError(int code, boolean tip, String info) {
                if (getView() != null) {
                    getView().onCreditListResult(false, info, type, null);
                }
            }
        });
    }

    /**
     * Sends the picture paths together with the application id. The outcome arrives as
     * onSubmitResult, and the response body is dropped.
     */
    public void submitCreditPics(ArrayList<String> picPaths, long id) {
        SubmitCreditPicReq req = new SubmitCreditPicReq(picPaths, id);
        req.send(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data, String info) {
                if (getView() != null) {
                    getView().onSubmitResult(true, info);
                }
            }

            @Override
            public void onError(int code, boolean tip, String info) {
                if (getView() != null) {
                    getView().onSubmitResult(false, info);
                }
            }
        });
    }
}
