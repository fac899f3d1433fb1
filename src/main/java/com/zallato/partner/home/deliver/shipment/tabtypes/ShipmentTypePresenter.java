/*
 * Empty presenter typed to ShipmentTypeTabView; it adds nothing to BasePresenter.
 */
package com.zallato.partner.home.deliver.shipment.tabtypes;

import com.zallato.core.base.presenter.BasePresenter;

public class ShipmentTypePresenter extends BasePresenter<ShipmentTypeTabView> {
}
