/*
 * Holds budget-target and order-count figures for display as plain fields with getters and setters
 * and no logic of its own.
 */
package com.zallato.partner.home.order.entity;

public class AllBudgetConsumeInfo {
    //预算目标
    private String budgetTarget;

    //待接订单数
    private int waitForOrdersNum;

    //已接订单总数
    private String receivedOrders;

    //待完结订单数
    private String waitOrdersDoneNum;

    //已完结订单总数
    private String ordersDoneNum;

    /**
     * Like waitForOrdersNum, this is an int, so an unset value reads as 0, while the String counts
     * stay null until set and need a null check before display.
     */
    private int waitForSku;

    public int getWaitForSku() {
        return waitForSku;
    }

    public void setWaitForSku(int waitForSku) {
        this.waitForSku = waitForSku;
    }

    public String getWaitOrdersDoneNum() {
        return waitOrdersDoneNum;
    }

    /**
     * The String setters accept any text, including non-numeric or empty values; nothing here
     * parses or checks them.
     */
    public void setWaitOrdersDoneNum(String waitOrdersDoneNum) {
        this.waitOrdersDoneNum = waitOrdersDoneNum;
    }

    public String getBudgetTarget() {
        return budgetTarget;
    }

    public void setBudgetTarget(String budgetTarget) {
        this.budgetTarget = budgetTarget;
    }

    public int getWaitForOrdersNum() {
        return waitForOrdersNum;
    }

    public void setWaitForOrdersNum(int waitForOrdersNum) {
        this.waitForOrdersNum = waitForOrdersNum;
    }

    public String getReceivedOrders() {
        return receivedOrders;
    }

    public void setReceivedOrders(String receivedOrders) {
        this.receivedOrders = receivedOrders;
    }

    public String getOrdersDoneNum() {
        return ordersDoneNum;
    }

    public void setOrdersDoneNum(String ordersDoneNum) {
        this.ordersDoneNum = ordersDoneNum;
    }
}
