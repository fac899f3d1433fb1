package com.zallato.partner.home.deliver.reservation.fragment;

import com.zallato.core.base.view.LoadAction;
import com.zallato.core.base.view.LoadView;

/**
 * 预约视图
 */
public interface ReservationListView extends LoadView, LoadAction {

}
