/*
 * A mutable pair with setters: the total as text and the count as an int, which are null and 0
 * until set.
 */
package com.zallato.partner.home.mine.settlement.entity;

/**
 * 一个结算阶段（未结算、结算中、已结算）的合计金额与单数
 */
public class SettlementStatisticsInfo {

    private String totalAmount;

    private int orderCount;

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }
}
