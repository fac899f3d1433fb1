/*
 * Presenter type for the shipment-bill screen, parameterised on ShipmentBillView and adding no
 * members.
 */
package com.zallato.partner.home.deliver.shipment.shipmentbill;

import com.zallato.core.base.presenter.BasePresenter;

public class ShipmentBillPresenter extends BasePresenter<ShipmentBillView>{
}
