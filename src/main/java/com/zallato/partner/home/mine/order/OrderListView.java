/*
 * Callback contract for the order list presenter. On a failed list load success is false and data
 * and queryInfo are null. On a failed count load, count is 0.
 */
package com.zallato.partner.home.mine.order;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.home.order.entity.SkuWarehouseRequiredOrderInfo;
import com.zallato.partner.pub.entity.QueryInfo;

import java.util.ArrayList;

public interface OrderListView extends LoadView {
    void onOrderListLoaded(boolean success, String msg, int orderType, ArrayList<SkuWarehouseRequiredOrderInfo> data, QueryInfo queryInfo);
    void onOrderCountLoaded(boolean success, String msg, int count);
}
