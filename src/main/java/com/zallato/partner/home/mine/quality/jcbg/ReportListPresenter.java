/*
 * Searches products for the report list by keyword and passes the outcome to ReportListView.
 * loadSkuList sends GetSkuListForReports; success forwards the returned list and failure forwards
 * null, both with the server message.
 */
package com.zallato.partner.home.mine.quality.jcbg;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.pub.entity.SkuReportInfo;
import com.zallato.partner.pub.http.impl.GetSkuListForReports;
import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;

import java.util.ArrayList;

public class ReportListPresenter extends BasePresenter<ReportListView> {

    public void loadSkuList(String keyWord) {
        GetSkuListForReports getSkuListForReports = new GetSkuListForReports(keyWord);
        getSkuListForReports.send(new ResponseCallback<ArrayList<SkuReportInfo>>() {
            @Override
            public void onSuccess(ArrayList<SkuReportInfo> skuReportInfos, String msg) {
                // Dropped when getView() returns null, so a caller cannot count on one callback
                // per request.
                if (getView() != null) {
                    getView().onListLoaded(true, msg, skuReportInfos);
                }
            }

            @Override
            public void onError(int code, boolean requestAgain, String msg) {
                if (getView() != null) {
                    getView().onListLoaded(false, msg, null);
                }
            }
        });
    }
}
