/*
 * Holds one product's details and pending-order figures together with a per-warehouse list of
 * SkuWarehouseRequiredOrderInfo entries, as plain fields with getters and setters. Prices, tax
 * scale, units and barcode are Strings stored as given, so any arithmetic on them needs parsing in
 * calling code.
 */
package com.zallato.partner.home.order.entity;

import java.util.ArrayList;

/**
 * @description: sku接口所需单独实体类
 */

public class SkuRequiredInfo {

    private String productGuid;

    private String taxScale;

    private String productName;

    /**
     * Kept as text; nothing here checks that it is numeric before a caller parses it.
     */
    private String salesPrice;

    private String bigUnit;

    private String productSpec;

    /**
     * The class keeps this int count and the String pendingOrdersNumber independent; setting one
     * never updates the other.
     */
    private int pendingOrdersCount;

    private String pendingOrdersNumber;

    private String productBarCode;

    public String getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(String salesPrice) {
        this.salesPrice = salesPrice;
    }

    public String getBigUnit() {
        return bigUnit;
    }

    public void setBigUnit(String bigUnit) {
        this.bigUnit = bigUnit;
    }

    public String getProductSpec() {
        return productSpec;
    }

    public void setProductSpec(String productSpec) {
        this.productSpec = productSpec;
    }

    public String getTaxScale() {
        return taxScale;
    }

    public void setTaxScale(String taxScale) {
        this.taxScale = taxScale;
    }

    public String getProductBarCode() {
        return productBarCode;
    }

    public void setProductBarCode(String productBarCode) {
        this.productBarCode = productBarCode;
    }

    /**
     * Declared among the accessors but an ordinary field; it is null until set, and the getter
     * returns this same list, so edits to it change this object.
     */
    private ArrayList<SkuWarehouseRequiredOrderInfo> partnerPurchaseDTOList;

    public String getProductGuid() {
        return productGuid;
    }

    public void setProductGuid(String productGuid) {
        this.productGuid = productGuid;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getPendingOrdersCount() {
        return pendingOrdersCount;
    }

    public void setPendingOrdersCount(int pendingOrdersCount) {
        this.pendingOrdersCount = pendingOrdersCount;
    }

    public String getPendingOrdersNumber() {
        return pendingOrdersNumber;
    }

    public void setPendingOrdersNumber(String pendingOrdersNumber) {
        this.pendingOrdersNumber = pendingOrdersNumber;
    }

    public ArrayList<SkuWarehouseRequiredOrderInfo> getPartnerPurchaseDTOList() {
        return partnerPurchaseDTOList;
    }

    public void setPartnerPurchaseDTOList(ArrayList<SkuWarehouseRequiredOrderInfo> partnerPurchaseDTOList) {
        this.partnerPurchaseDTOList = partnerPurchaseDTOList;
    }

}
