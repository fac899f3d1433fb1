/*
 * Wraps one page's orders by reference; a null list is allowed and shows that page empty.
 */
package com.zallato.partner.home.mine.order.model;

import com.zallato.partner.home.order.entity.SkuWarehouseRequiredOrderInfo;

import java.util.ArrayList;

public class WarehouseOrderGroup {
    public ArrayList<SkuWarehouseRequiredOrderInfo> orders;

    public WarehouseOrderGroup(ArrayList<SkuWarehouseRequiredOrderInfo> orders) {
        this.orders = orders;
    }
}
