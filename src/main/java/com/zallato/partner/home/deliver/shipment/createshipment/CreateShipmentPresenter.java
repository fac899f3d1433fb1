/*
 * Presenter for the create-shipment screen, adding nothing to BasePresenter.
 */
package com.zallato.partner.home.deliver.shipment.createshipment;

import com.zallato.core.base.presenter.BasePresenter;

public class CreateShipmentPresenter extends BasePresenter<CreateShipmentView> {
}
