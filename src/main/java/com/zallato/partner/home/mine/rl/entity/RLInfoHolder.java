/*
 * Tags one payload with an integer type so a list can hold mixed rows; data is an untyped Object
 * that readers cast according to type.
 */
package com.zallato.partner.home.mine.rl.entity;

public class RLInfoHolder {

    public static final int TYPE_ACT_NAME = 1;
    public static final int TYPE_SKU_DISCOUNT_INFO = 2;
    public static final int TYPE_RLH_IMAGE_INFO = 3;
    public static final int TYPE_QRH_IMAGE_INFO = 4;

    public int type;
    public Object data;

    public RLInfoHolder(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
