/*
 * Holds one order entry's fields as plain values with getters and setters and no logic. All times
 * and codes are kept as Strings exactly as set, with no parsing or format check, so any date
 * formatting or comparison has to happen in calling code.
 */
package com.zallato.partner.home.order.entity;

/**
 * @description: 待接|已接订单entity
 */

public class OrderInfo {
    /**
     * The delay fields, like every String field here, stay null until set, so display code must
     * handle null.
     */
    private String delayTime;

    private String gmtModified;

    private String delayFeedbackTime;

    private String purchaseCode;

    private String purchaseProductName;

    private String purchaseWarehouseName;

    private String purchaseDeliveryTime;

    /**
     * The only numeric field; an unset total reads as 0, which cannot be told apart from a real
     * zero quantity.
     */
    private int purchaseNumTotal;

    private String skuBarCode;

    /**
     * Kept as a raw string; sorting orders by this value compares text, not time, unless the
     * caller parses it.
     */
    private String gmtCreate;

    public String getSkuBarCode() {
        return skuBarCode;
    }

    /**
     * Stored as given; no barcode format is checked.
     */
    public void setSkuBarCode(String skuBarCode) {
        this.skuBarCode = skuBarCode;
    }

    public String getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(String delayTime) {
        this.delayTime = delayTime;
    }

    public String getDelayFeedbackTime() {
        return delayFeedbackTime;
    }

    public void setDelayFeedbackTime(String delayFeedbackTime) {
        this.delayFeedbackTime = delayFeedbackTime;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public String getPurchaseCode() {
        return purchaseCode;
    }

    public void setPurchaseCode(String purchaseCode) {
        this.purchaseCode = purchaseCode;
    }

    public String getPurchaseProductName() {
        return purchaseProductName;
    }

    public void setPurchaseProductName(String purchaseProductName) {
        this.purchaseProductName = purchaseProductName;
    }

    public String getPurchaseWarehouseName() {
        return purchaseWarehouseName;
    }

    public void setPurchaseWarehouseName(String purchaseWarehouseName) {
        this.purchaseWarehouseName = purchaseWarehouseName;
    }

    public String getPurchaseDeliveryTime() {
        return purchaseDeliveryTime;
    }

    public void setPurchaseDeliveryTime(String purchaseDeliveryTime) {
        this.purchaseDeliveryTime = purchaseDeliveryTime;
    }

    public int getPurchaseNumTotal() {
        return purchaseNumTotal;
    }

    public void setPurchaseNumTotal(int purchaseNumTotal) {
        this.purchaseNumTotal = purchaseNumTotal;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}
