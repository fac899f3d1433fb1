/*
 * Holds two totals as text with getters only; no constructor or setter here assigns them, so they
 * start as null.
 */
package com.zallato.partner.home.mine.settlement.entity;

/**
 * 结算统计：所选起止日期内的发票总额与已付款总额
 */
public class ExportRsp {

    /**
     * 发票总金额
     */
    private String totalInvoiceAmount;

    /**
     * 已付款总金额
     */
    private String totalPaidAmount;

    public String getTotalInvoiceAmount() {
        return totalInvoiceAmount;
    }

    public String getTotalPaidAmount() {
        return totalPaidAmount;
    }
}
