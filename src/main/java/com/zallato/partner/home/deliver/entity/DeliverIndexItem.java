/*
 * Holds one warehouse's reservation counts from the server for the delivery home page. The counts
 * are ints, so a missing value reads as 0.
 */
package com.zallato.partner.home.deliver.entity;

/**
 * Reservation totals of one warehouse (queryByContractDetailIdGroupWarehouseId).
 */
public class DeliverIndexItem {

    /**
     * Code of the warehouse; the name beside it is for display.
     */
    private String warehouseCode;
    private String warehouseName;
    /**
     * 1 means the warehouse is supplied directly; any other value means by transfer.
     */
    private int isDirectSend;
    /** 待预约单数 */
    private int promissoryWaitOrderNoNum;
    /** 待预约总件数 */
    private int promissoryWaitOrderTotalNum;
    /** 待报告上传 */
    private int promissoryReportNum;
    /** 待审核 */
    private int promissoryWaitAuditing;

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
     * Test with == 1. Any other value, including a missing one (0), means the warehouse is
     * supplied by transfer.
     */
    public int getIsDirectSend() {
        return isDirectSend;
    }

    public void setIsDirectSend(int isDirectSend) {
        this.isDirectSend = isDirectSend;
    }

    /**
     * A count of orders, not of items; the total number of items is kept separately.
     */
    public int getPromissoryWaitOrderNoNum() {
        return promissoryWaitOrderNoNum;
    }

    public void setPromissoryWaitOrderNoNum(int promissoryWaitOrderNoNum) {
        this.promissoryWaitOrderNoNum = promissoryWaitOrderNoNum;
    }

    /**
     * A total of items across the waiting orders.
     */
    public int getPromissoryWaitOrderTotalNum() {
        return promissoryWaitOrderTotalNum;
    }

    public void setPromissoryWaitOrderTotalNum(int promissoryWaitOrderTotalNum) {
        this.promissoryWaitOrderTotalNum = promissoryWaitOrderTotalNum;
    }

    public int getPromissoryReportNum() {
        return promissoryReportNum;
    }

    public void setPromissoryReportNum(int promissoryReportNum) {
        this.promissoryReportNum = promissoryReportNum;
    }

    /**
     * A count of entries waiting for audit.
     */
    public int getPromissoryWaitAuditing() {
        return promissoryWaitAuditing;
    }

    public void setPromissoryWaitAuditing(int promissoryWaitAuditing) {
        this.promissoryWaitAuditing = promissoryWaitAuditing;
    }
}
