/*
 * View contract for the create-shipment screen, adding nothing to LoadView.
 */
package com.zallato.partner.home.deliver.shipment.createshipment;

import com.zallato.core.base.view.LoadView;

public interface CreateShipmentView extends LoadView {
}
