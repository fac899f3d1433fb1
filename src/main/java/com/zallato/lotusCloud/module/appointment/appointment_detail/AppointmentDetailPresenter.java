/*
 * Fetches one visit record for the detail screen. loadDetail sends a VisitContentRequest built
 * from the id, and turns its asynchronous answer into a single showDetail call on the attached
 * view, carrying a success flag, the record and a message.
 */
package com.zallato.lotusCloud.module.appointment.appointment_detail;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.lotusCloud.module.appointment.entity.AppointmentDetailRst;
import com.zallato.lotusCloud.pub.request.VisitContentRequest;

class AppointmentDetailPresenter extends BasePresenter<AppointmentDetailView> {

    public void loadDetail(String visitId) {
        VisitContentRequest request = new VisitContentRequest(visitId);

        request.send(new ResponseCallback<AppointmentDetailRst>() {
            @Override
            public void onSuccess(AppointmentDetailRst rst, String msg) {
                // The answer arrives after loadDetail has returned, so the view may be gone by
                // then; in that case the result is dropped.
                if (getView() != null) {
                    // A successful call with no body still counts as a failure and is reported
                    // with a fixed "no valid appointment detail" message.
                    if (rst == null) {
                        getView().showDetail(false, null, "未获取到有效的预约详情");
                    } else {
                        getView().showDetail(true, rst, msg);
                    }
                }
            }

            @Override
            public void onError(int operationId, boolean offline, String msg) {
                if (getView() != null) {
                    getView().showDetail(false, null, msg);
                }
            }
        });
    }
}
