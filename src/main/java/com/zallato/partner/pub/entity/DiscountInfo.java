/*
 * Carries a single discount amount kept as a string, stored and returned through its accessors
 * with no parsing or checks.
 */
package com.zallato.partner.pub.entity;

/**
 * 补贴额度查询
 */
public class DiscountInfo {

    private String onceDiscountAmount;

    public String getOnceDiscountAmount() {
        return onceDiscountAmount;
    }

    public void setOnceDiscountAmount(String onceDiscountAmount) {
        this.onceDiscountAmount = onceDiscountAmount;
    }
}
