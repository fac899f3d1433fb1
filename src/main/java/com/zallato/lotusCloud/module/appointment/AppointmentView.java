package com.zallato.lotusCloud.module.appointment;

import com.zallato.core.base.view.ListView;
import com.zallato.lotusCloud.module.appointment.entity.AppointmentRst;
import com.zallato.lotusCloud.module.common.view.NewsView;

/**
 * The appointment list, plus the first-training status and news that gate making a new
 * appointment.
 */
interface AppointmentView extends NewsView, ListView<AppointmentRst> {
}
