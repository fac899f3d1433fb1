/*
 * Serializable record of one SKU, holding paired outer and inner values for stock number,
 * material, unfinished and finished goods, OEM factory and unit price, plus product identity,
 * codes, unit, spec and several int status fields. Every field is private and reached through a
 * plain getter and setter that store or return the value unchanged, with no validation or
 * conversion. All fields are Strings or ints, so Java serialization writes an instance whole.
 */
package com.zallato.partner.home.mine.product.entity;

import java.io.Serializable;

/**
 * 实体：SKU
 */

public class SKUItem implements Serializable {

    /**
     * Nothing in this class reads these constants; the int status setters below accept any value
     * without checking it against them.
     */
    public static final int STATUS_IN_COPERATION = 2;

    public static final int STATUS_ZR_FAIL = 3;
    public static final int STATUS_SC_FAIL = 5;

    /**
     * Int fields default to 0 when a record never sets them, so 0 cannot be told apart from "not
     * set".
     */
    private int standardLibraryConfirmStatus;
    /**
     * Kept as raw text; no date parsing happens here.
     */
    private String gmtModified;
    private int outerStatus;
    private int innerStatus;
    /**
     * String identifiers; no format is enforced, and an unset one is null.
     */
    private String id;
    private String partnerId;
    /**
     * Outer quantities and prices are stored as Strings, so a caller doing arithmetic must parse
     * them and handle null or non-numeric text.
     */
    private String outerStockNum;
    private String outerMaterial;
    private String outerUnfinishedGood;
    private String outerFinishedProduct;
    private String outerOemFactory;
    private String outerUnitPrice;
    /**
     * The inner group mirrors the outer group field for field, and each side is set independently.
     */
    private String innerStockNum;
    private String innerMaterial;
    private String innerUnfinishedGood;
    private String innerFinishedProduct;
    private String innerOemFactory;
    private String innerUnitPrice;
    private String scCode;
    private String executeStandardCode;
    private int status;
    /**
     * Like the prices, the tax scale is text and is never parsed here.
     */
    private String taxScale;
    private String productBarCode;
    private String productGuid;
    private String productName;
    /**
     * An unconstrained int with default 0; no constant in this class describes its values.
     */
    private int type;
    /**
     * 大单位
     */
    private String bigUnit;
    /**
     * 规格
     */
    private String productSpec;

    public int getStandardLibraryConfirmStatus() {
        return standardLibraryConfirmStatus;
    }

    /**
     * Stores the value as given; no range is checked.
     */
    public void setStandardLibraryConfirmStatus(int standardLibraryConfirmStatus) {
        this.standardLibraryConfirmStatus = standardLibraryConfirmStatus;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public int getOuterStatus() {
        return outerStatus;
    }

    public void setOuterStatus(int outerStatus) {
        this.outerStatus = outerStatus;
    }

    public int getInnerStatus() {
        return innerStatus;
    }

    public void setInnerStatus(int innerStatus) {
        this.innerStatus = innerStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getOuterStockNum() {
        return outerStockNum;
    }

    public void setOuterStockNum(String outerStockNum) {
        this.outerStockNum = outerStockNum;
    }

    public String getOuterMaterial() {
        return outerMaterial;
    }

    public void setOuterMaterial(String outerMaterial) {
        this.outerMaterial = outerMaterial;
    }

    public String getOuterUnfinishedGood() {
        return outerUnfinishedGood;
    }

    public void setOuterUnfinishedGood(String outerUnfinishedGood) {
        this.outerUnfinishedGood = outerUnfinishedGood;
    }

    public String getOuterFinishedProduct() {
        return outerFinishedProduct;
    }

    public void setOuterFinishedProduct(String outerFinishedProduct) {
        this.outerFinishedProduct = outerFinishedProduct;
    }

    public String getOuterOemFactory() {
        return outerOemFactory;
    }

    public void setOuterOemFactory(String outerOemFactory) {
        this.outerOemFactory = outerOemFactory;
    }

    public String getOuterUnitPrice() {
        return outerUnitPrice;
    }

    public void setOuterUnitPrice(String outerUnitPrice) {
        this.outerUnitPrice = outerUnitPrice;
    }

    public String getInnerStockNum() {
        return innerStockNum;
    }

    public void setInnerStockNum(String innerStockNum) {
        this.innerStockNum = innerStockNum;
    }

    public String getInnerMaterial() {
        return innerMaterial;
    }

    public void setInnerMaterial(String innerMaterial) {
        this.innerMaterial = innerMaterial;
    }

    public String getInnerUnfinishedGood() {
        return innerUnfinishedGood;
    }

    public void setInnerUnfinishedGood(String innerUnfinishedGood) {
        this.innerUnfinishedGood = innerUnfinishedGood;
    }

    public String getInnerFinishedProduct() {
        return innerFinishedProduct;
    }

    public void setInnerFinishedProduct(String innerFinishedProduct) {
        this.innerFinishedProduct = innerFinishedProduct;
    }

    public String getInnerOemFactory() {
        return innerOemFactory;
    }

    public void setInnerOemFactory(String innerOemFactory) {
        this.innerOemFactory = innerOemFactory;
    }

    public String getInnerUnitPrice() {
        return innerUnitPrice;
    }

    public void setInnerUnitPrice(String innerUnitPrice) {
        this.innerUnitPrice = innerUnitPrice;
    }

    public String getScCode() {
        return scCode;
    }

    public void setScCode(String scCode) {
        this.scCode = scCode;
    }

    public String getExecuteStandardCode() {
        return executeStandardCode;
    }

    public void setExecuteStandardCode(String executeStandardCode) {
        this.executeStandardCode = executeStandardCode;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Accepts any int, including values other than the STATUS_ constants.
     */
    public void setStatus(int status) {
        this.status = status;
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

    /**
     * Null is accepted and stored like any other value.
     */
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

    public int getType() {
        return type;
    }

    /**
     * Stores any int; range checks, if needed, belong to whoever sets it.
     */
    public void setType(int type) {
        this.type = type;
    }
}
