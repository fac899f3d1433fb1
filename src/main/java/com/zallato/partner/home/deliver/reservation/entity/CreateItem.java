/*
 * Holds one reservation being created: warehouse, product, price and remark as text, the requested
 * delivery time and range, two double totals, and a list of ReservationInfoItem lines. Each getter
 * and setter stores or returns its field unchanged, with no validation and no link between fields.
 * So allReservationCount is never computed from the lines and must be kept in step by whoever
 * fills the object.
 */
package com.zallato.partner.home.deliver.reservation.entity;

import java.util.List;

public class CreateItem {

    private String id;//id
    private String warehouseName;//仓库名称
    private String productName;//产品名称
    // 预约单code
    private String gatherNo;
    // 计划生产商品主键
    private String purchaseProductGuid;
    private String requestTime;// 期望送货时间
    /**
     * Stays null until set, and the setter keeps the caller's list reference, so later changes to
     * that list show up here.
     */
    private List<ReservationInfoItem> reservationInfoItems;
    /**
     * Kept separately from requestTime; nothing checks that the two agree.
     */
    private String requestTimeRange;
    /**
     * Kept as text, so callers must parse it before any arithmetic, and null passes through
     * unchanged.
     */
    private String productPrice;// 单价
    private String remark;
    private String productGuid;
    /**
     * Both doubles default to 0.0, so an unset total looks the same as a real zero.
     */
    private double allReservationCount;
    private double numOfBox;

    public String getProductGuid() {
        return productGuid;
    }

    public void setProductGuid(String productGuid) {
        this.productGuid = productGuid;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getRequestTimeRange() {
        return requestTimeRange;
    }

    public void setRequestTimeRange(String requestTimeRange) {
        this.requestTimeRange = requestTimeRange;
    }

    public List<ReservationInfoItem> getReservationInfoItems() {
        return reservationInfoItems;
    }

    public void setReservationInfoItems(List<ReservationInfoItem> reservationInfoItems) {
        this.reservationInfoItems = reservationInfoItems;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getGatherNo() {
        return gatherNo;
    }

    public void setGatherNo(String gatherNo) {
        this.gatherNo = gatherNo;
    }

    public String getPurchaseProductGuid() {
        return purchaseProductGuid;
    }

    public void setPurchaseProductGuid(String purchaseProductGuid) {
        this.purchaseProductGuid = purchaseProductGuid;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public double getAllReservationCount() {
        return allReservationCount;
    }

    public void setAllReservationCount(double allReservationCount) {
        this.allReservationCount = allReservationCount;
    }

    public double getNumOfBox() {
        return numOfBox;
    }

    public void setNumOfBox(double numOfBox) {
        this.numOfBox = numOfBox;
    }
}
