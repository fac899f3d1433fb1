/*
 * Fetches one product's report information by product GUID and hands the outcome to
 * ReportDetailView. loadReportInfo sends GetSkuReportInfoReq, and its callback reports success
 * with the returned entity or failure with a null entity, each paired with the server message.
 */
package com.zallato.partner.home.mine.quality.jcbg;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.pub.entity.SkuReportInfo;
import com.zallato.partner.pub.http.impl.GetSkuReportInfoReq;
import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;

public class ReportDetailPresenter extends BasePresenter<ReportDetailView> {

    public void loadReportInfo(String productGuid) {
        GetSkuReportInfoReq getSkuReportInfoReq = new GetSkuReportInfoReq(productGuid);
        getSkuReportInfoReq.send(new ResponseCallback<SkuReportInfo>() {
            @Override
            public void onSuccess(SkuReportInfo skuReportInfo, String msg) {
                // The result reaches the view only while getView() returns one; otherwise the
                // response is dropped and no callback fires.
                if (getView() != null) {
                    getView().onDetailLoaded(true, msg, skuReportInfo);
                }
            }

            @Override
            public void onError(int code, boolean requestAgain, String msg) {
                if (getView() != null) {
                    getView().onDetailLoaded(false, msg, null);
                }
            }
        });
    }
}
