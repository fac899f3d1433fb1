/*
 * Extends SKUItem with an order quantity that remembers its previous value.
 */
package com.zallato.partner.home.order.entity;

import com.zallato.partner.home.mine.product.entity.SKUItem;

/**
 * @description: 列表中的Sku实体
 */

public class SkuItemInList extends SKUItem {
    private int orderNum;

    private int oldOrderNum;

    public int getOldOrderNum() {
        return oldOrderNum;
    }

    public int getOrderNum() {
        return orderNum;
    }

    /**
     * Setting 3 then 5 gives orderNum 5 and oldOrderNum 3; after the first call oldOrderNum is 0.
     */
    public void setOrderNum(int orderNum) {
        oldOrderNum = this.orderNum;
        this.orderNum = orderNum;
    }
}
