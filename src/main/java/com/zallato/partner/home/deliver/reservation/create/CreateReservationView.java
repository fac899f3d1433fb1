/*
 * Callbacks through which CreateReservationPresenter reports warehouse and overdue-check results,
 * each with a success flag, a server message and a payload that is null on failure.
 */
package com.zallato.partner.home.deliver.reservation.create;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.pub.entity.Warehouse;
import com.zallato.partner.pub.entity.ZZOverdueInfo;

import java.util.ArrayList;

public interface CreateReservationView extends LoadView {
    void onWarehousesLoaded(boolean success, String msg, ArrayList<Warehouse> warehouses);
    void onOverdueInfoLoaded(boolean success, String msg, ZZOverdueInfo info);
}
