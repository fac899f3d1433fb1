/*
 * Presenter typed to ShipmentCreateSuccessView; it adds nothing to BasePresenter.
 */
package com.zallato.partner.home.deliver.shipment.createsuccess;

import com.zallato.core.base.presenter.BasePresenter;

public class ShipmentCreateSuccessPresenter extends BasePresenter<ShipmentCreateSuccessView> {
}
