/*
 * Callback through which the presenter hands back a load result: a success flag, a message, and
 * the warehouse list, which is null on failure.
 */
package com.zallato.partner.home.deliver.reservation.warehouse;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.pub.entity.Warehouse;

import java.util.ArrayList;

public interface WarehouseView extends LoadView {
    void showWarehouses(boolean success, String msg, ArrayList<Warehouse> warehouses);
}
