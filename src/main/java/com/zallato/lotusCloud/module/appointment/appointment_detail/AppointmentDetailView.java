/*
 * Contract through which the presenter hands the detail screen the outcome, the record (null on
 * failure) and a message.
 */
package com.zallato.lotusCloud.module.appointment.appointment_detail;

import com.zallato.core.base.view.LoadView;
import com.zallato.lotusCloud.module.appointment.entity.AppointmentDetailRst;

interface AppointmentDetailView extends LoadView {
    void showDetail(boolean success, AppointmentDetailRst rst, String msg);
}
