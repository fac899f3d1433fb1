/*
 * View contract joining the base LoadView and LoadAction, adding no members.
 */
package com.zallato.partner.home.deliver.shipment.indexlist;

import com.zallato.core.base.view.LoadAction;
import com.zallato.core.base.view.LoadView;

public interface ShipmentIndexView extends LoadView, LoadAction {

}
