/*
 * Callbacks through which the batch presenter reports a multi-order acceptance result and whether
 * a product has been closed for cooperation.
 */
package com.zallato.partner.home.order.confirm;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.home.order.entity.SkuWarehouseRequiredOrderInfo;

import java.util.ArrayList;

public interface BatchConfirmView
    extends LoadView
{
    void onBatchAccepted(boolean success, String errorMsg, ArrayList<SkuWarehouseRequiredOrderInfo> models);

    void onCheckProductClosed(boolean success, String errorMsg, boolean isClosed);
}
