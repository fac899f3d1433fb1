/*
 * Callbacks the appointment presenter uses to report each request. Every method takes a success
 * flag and the server message, and on failure the data argument is null.
 */
package com.zallato.lotusCloud.module.appointment.appointment_make;

import com.zallato.core.base.view.LoadView;
import com.zallato.lotusCloud.module.appointment.entity.PartnerStaffRst;
import com.zallato.lotusCloud.module.appointment.entity.VisitTimeRst;
import com.zallato.lotusCloud.module.partner.entity.CooperationRst;

import java.util.List;

public interface AppointmentMakeView extends LoadView{

    /**
     * 渠道回调
     */
    void showCooperations(boolean success, List<CooperationRst> cooperationRsts, String msg);

    /**
     * 来访时间回调
     */
    void showVisitTimes(boolean success, List<VisitTimeRst> visitTimeRsts, String msg);

    /**
     * 经办人信息回调
     */
    void showPartnerStaffs(boolean success, List<PartnerStaffRst> partnerStaffRsts, String msg);

    /**
     * 预约创建结果
     */
    void showMakeResult(boolean s, String msg);
}
