/*
 * Contract the index fragment implements: loading behaviour plus a callback that receives the
 * overdue-info request outcome.
 */
package com.zallato.partner.home.deliver.reservation.indexlist;

import com.zallato.core.base.view.LoadAction;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.pub.entity.ZZOverdueInfo;

public interface ReservationIndexView extends LoadView, LoadAction {

    void onOverdueInfoLoaded(boolean success, String msg, ZZOverdueInfo statusInfo);
}
