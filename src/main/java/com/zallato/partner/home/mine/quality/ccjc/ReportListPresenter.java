/*
 * Fetches the report list for one product key and passes it to ReportListView, flagged as success
 * or failure. Nothing is delivered when getView returns null.
 */
package com.zallato.partner.home.mine.quality.ccjc;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.pub.entity.CCJCReportInfo;
import com.zallato.partner.pub.http.impl.GetCCJCReportListReq;
import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;

import java.util.ArrayList;

public class ReportListPresenter extends BasePresenter<ReportListView> {

    public void fetchReportList(String key) {
        new GetCCJCReportListReq(key).send(new ResponseCallback<ArrayList<CCJCReportInfo>>() {
            @Override
            public void onSuccess(ArrayList<CCJCReportInfo> list, String msg) {
                if (getView() != null) {
                    getView().onReportListResult(true, msg, list);
                }
            }

            @Override
            public void onError(int code, boolean isNetErr, String msg) {
                // Failure sends a null list, which the view must handle alongside the message. The
                // error code and network flag are not passed on.
                if (getView() != null) {
                    getView().onReportListResult(false, msg, null);
                }
            }
        });
    }
}
