/*
 * Pairs a row type code, one of the TYPE_ constants, with an untyped payload; readers must cast
 * data according to type, since nothing here ties the two together.
 */
package com.zallato.partner.home.order.entity;

/**
 * @description: 首页item实体类
 */

public class HomeItem {

    public static final int TYPE_ADV_BANNER = 1;
    public static final int TYPE_BUDGET_INFO = 2;
    public static final int TYPE_SKU = 3;
    public static final int TYPE_SKU_ORDER_ITEM = 4;
    public static final int TYPE_NO_ORDER_VIEW = 5;

    public int type;
    public Object data;

    public HomeItem(int type, Object data){
        this.type = type;
        this.data = data;
    }
}
