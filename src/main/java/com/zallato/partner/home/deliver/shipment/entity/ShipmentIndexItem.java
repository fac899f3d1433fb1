/*
 * Plain mutable holder for one warehouse's pending-shipment summary, filled through its setters
 * and read through the matching getters. No field is checked or derived, so names and counts leave
 * exactly as they came in, and unset fields read null or 0.
 */
package com.zallato.partner.home.deliver.shipment.entity;

/**
 * Pending shipments of one warehouse (queryByContractDetailIdGroupByWarehouseId).
 */
public class ShipmentIndexItem {

    private String warehouseCode;
    private String warehouseName;
    /**
     * 1 means the warehouse is supplied directly; any other value means by transfer.
     */
    private int isDirectSend;
    /** 待发货单数 */
    private int waitDeliveryOrderNum;
    /** 待发货总件数 */
    private int waitDeliveryTotalNum;

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    /**
     * Returns the raw flag, not a boolean, so a check for direct supply must compare it with 1; an
     * unset field reads 0 and so counts as transfer.
     */
    public int getIsDirectSend() {
        return isDirectSend;
    }

    public void setIsDirectSend(int isDirectSend) {
        this.isDirectSend = isDirectSend;
    }

    public int getWaitDeliveryOrderNum() {
        return waitDeliveryOrderNum;
    }

    public void setWaitDeliveryOrderNum(int waitDeliveryOrderNum) {
        this.waitDeliveryOrderNum = waitDeliveryOrderNum;
    }

    public int getWaitDeliveryTotalNum() {
        return waitDeliveryTotalNum;
    }

    public void setWaitDeliveryTotalNum(int waitDeliveryTotalNum) {
        this.waitDeliveryTotalNum = waitDeliveryTotalNum;
    }
}
