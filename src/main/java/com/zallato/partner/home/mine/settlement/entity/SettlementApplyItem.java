/*
 * The two fields are set independently, so whoever fills a row must keep type and data in step,
 * and a reader picks the cast for data by checking type.
 */
package com.zallato.partner.home.mine.settlement.entity;

/**
 * One row of the settlement application list: type 0 holds an RKDInfo (入库单), type 1 an
 * InvoiceInfo (发票).
 */
public class SettlementApplyItem {

    private int type;

    private Object data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
