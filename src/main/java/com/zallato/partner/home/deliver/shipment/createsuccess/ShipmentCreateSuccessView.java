/*
 * View contract for the success screen, adding nothing beyond LoadView.
 */
package com.zallato.partner.home.deliver.shipment.createsuccess;

import com.zallato.core.base.view.LoadView;

public interface ShipmentCreateSuccessView extends LoadView {
}
