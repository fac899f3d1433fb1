/*
 * Holds one purchase line waiting to be reserved as the server returns it, plus a selected flag
 * used only on the device in batch mode. Quantities and prices arrive as text, so parse them
 * before doing any arithmetic. The date to show comes from delayDate when it is present, otherwise
 * from purchaseArriveDate.
 */
package com.zallato.partner.home.deliver.reservation.entity;

/**
 * A purchase line waiting to be reserved (queryByRowid / queryByCode).
 */
public class PendingSubscribeItem {

    /**
     * Server id of the line, used to tell lines apart.
     */
    private String id;
    private String productName;
    /**
     * Product identifier, kept separately from the barcode.
     */
    private String productGuid;
    private String productBarCode;
    private String warehouseName;
    /** 采购单号 */
    private String purchaseCode;
    /**
     * Text, so parse it before calculating, for example with BigDecimal to keep the decimals
     * exact.
     */
    private String purchasePrice;
    /** 采购总数，数字文本 */
    private String purchaseNumTotal;
    /** 要求到货日期 */
    private String purchaseArriveDate;
    /** 延期后的到货日期，非空时优先显示 */
    private String delayDate;
    /**
     * Free remark text; it may be null.
     */
    private String purchaseOrderRemark;
    /**
     * Nested plan product object, filled when present and null otherwise.
     */
    private PlanProductItem planProductDTO;
    /**
     * Selection state of the batch mode; set on the device only.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductGuid() {
        return productGuid;
    }

    public void setProductGuid(String productGuid) {
        this.productGuid = productGuid;
    }

    public String getProductBarCode() {
        return productBarCode;
    }

    public void setProductBarCode(String productBarCode) {
        this.productBarCode = productBarCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getPurchaseCode() {
        return purchaseCode;
    }

    public void setPurchaseCode(String purchaseCode) {
        this.purchaseCode = purchaseCode;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    /**
     * Integer.parseInt throws on null or empty text, so check the value before parsing.
     */
    public String getPurchaseNumTotal() {
        return purchaseNumTotal;
    }

    public void setPurchaseNumTotal(String purchaseNumTotal) {
        this.purchaseNumTotal = purchaseNumTotal;
    }

    public String getPurchaseArriveDate() {
        return purchaseArriveDate;
    }

    public void setPurchaseArriveDate(String purchaseArriveDate) {
        this.purchaseArriveDate = purchaseArriveDate;
    }

    /**
     * Example: when this is null or empty, the line shows purchaseArriveDate instead.
     */
    public String getDelayDate() {
        return delayDate;
    }

    public void setDelayDate(String delayDate) {
        this.delayDate = delayDate;
    }

    public String getPurchaseOrderRemark() {
        return purchaseOrderRemark;
    }

    public void setPurchaseOrderRemark(String purchaseOrderRemark) {
        this.purchaseOrderRemark = purchaseOrderRemark;
    }

    /**
     * May be null, so check before reading its fields.
     */
    public PlanProductItem getPlanProductDTO() {
        return planProductDTO;
    }

    public void setPlanProductDTO(PlanProductItem planProductDTO) {
        this.planProductDTO = planProductDTO;
    }

    /**
     * Starts false for every line on each load, so a reload clears earlier selections.
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * Flipped by the batch-mode UI; the chosen lines are those for which this returns true.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
