/*
 * Presenter typed to ShipmentIndexView; it adds no behavior of its own.
 */
package com.zallato.partner.home.deliver.shipment.indexlist;

import com.zallato.core.base.presenter.BasePresenter;

public class ShipmentIndexPresenter extends BasePresenter<ShipmentIndexView> {

}
