/*
 * Carries a list of SkuRequiredInfo entries plus a warning flag as plain fields.
 */
package com.zallato.partner.home.order.entity;

import java.util.ArrayList;

/**
 * @description: 预算达成情况实体类
 */

public class RspSkuBudgetConsumeInfo {
    private ArrayList<SkuRequiredInfo> skuList;

    private boolean isWarnning;

    /**
     * Returns the stored list itself, so changes to it alter this object; it is null until set.
     */
    public ArrayList<SkuRequiredInfo> getSkuList() {
        return skuList;
    }

    public void setSkuList(ArrayList<SkuRequiredInfo> skuList) {
        this.skuList = skuList;
    }

    public boolean isWarnning() {
        return isWarnning;
    }

    public void setWarnning(boolean warnning) {
        isWarnning = warnning;
    }
}
