/*
 * Marker view contract for the shipment tab screen, adding nothing to LoadView.
 */
package com.zallato.partner.home.deliver.shipment.tabtypes;

import com.zallato.core.base.view.LoadView;

public interface ShipmentTypeTabView extends LoadView {
}
