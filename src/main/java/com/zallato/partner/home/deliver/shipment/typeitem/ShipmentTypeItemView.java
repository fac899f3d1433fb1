/*
 * Callback contract adding the return-request outcome to the shared loading contracts.
 */
package com.zallato.partner.home.deliver.shipment.typeitem;

import com.zallato.core.base.view.LoadAction;
import com.zallato.core.base.view.LoadView;

public interface ShipmentTypeItemView extends LoadView, LoadAction {

    void onReturnResult(boolean result, String result4Display);
}
