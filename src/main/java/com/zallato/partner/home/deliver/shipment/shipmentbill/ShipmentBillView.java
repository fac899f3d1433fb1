/*
 * View contract for the shipment-bill screen; it combines LoadView and LoadAction without adding
 * members.
 */
package com.zallato.partner.home.deliver.shipment.shipmentbill;

import com.zallato.core.base.view.LoadAction;
import com.zallato.core.base.view.LoadView;

public interface ShipmentBillView extends LoadView, LoadAction {


}
