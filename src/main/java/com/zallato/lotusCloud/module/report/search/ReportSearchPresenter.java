/*
 * Sends report lookup requests and passes each outcome to the attached ReportSearchView through
 * showSearchResult. On success it passes true with the returned object, and on error it passes
 * false, null and the error message. Each callback checks getView() first, so a reply that arrives
 * after the view is gone is dropped.
 */
package com.zallato.lotusCloud.module.report.search;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.lotusCloud.module.report.pojo.ReportDetailPoJo;
import com.zallato.lotusCloud.pub.request.report.ReportDetailByCodeRequest;
import com.zallato.lotusCloud.pub.request.report.ReportDetailByIdRequest;

public class ReportSearchPresenter extends BasePresenter<ReportSearchView> {

    /**
     * Looks a report up by query code. A null body on success is still passed on as success, and
     * the activity treats it as an empty result.
     */
    public void queryReportByCode(String key) {
        new ReportDetailByCodeRequest(key).send(new ResponseCallback<ReportDetailPoJo>() {
            @Override
            public void onSuccess(ReportDetailPoJo reportDetailPoJo, String msg) {
                if (getView()!= null) {
                    getView().showSearchResult(true, reportDetailPoJo, msg);
                }
            }

            @Override
            public void onError(int code, boolean b, String msg) {
                if (getView()!= null) {
                    getView().showSearchResult(false, null, msg);
                }
            }
        });
    }

    /**
     * Looks a report up with the id request. Here a null body on success is turned into a failure
     * carrying "举报结果为空" (report result empty).
     */
    public void queryReportByKeyword(String key) {
        new ReportDetailByIdRequest(key).send(new ResponseCallback<ReportDetailPoJo>() {
            @Override
            public void onSuccess(ReportDetailPoJo reportDetailPoJo, String msg) {
                if (getView() != null) {
                    if (reportDetailPoJo == null) {
                        getView().showSearchResult(false, null, "举报结果为空");
                    } else {
                        getView().showSearchResult(true, reportDetailPoJo, msg);
                    }
                }
            }

            @Override
            public void onError(int code, boolean b, String msg) {
                if (getView() != null) {
                    getView().showSearchResult(false, null, msg);
                }
            }
        });
    }
}
