/*
 * Tags an untyped data payload with one of the two TYPE_ constants.
 */
package com.zallato.partner.home.mine.settlement.entity;

public class SettlementInfoHolder {
    public static final int TYPE_RKD=0;//入库单
    public static final int TYPE_INVOICE_INFO=1;//发票info

    public int type;
    public Object data;
}
