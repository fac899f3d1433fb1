/*
 * Mutable triple of guid, name and bar code, all of them settable. No equals or hashCode is
 * defined, so two objects with the same guid are still different keys in sets and maps.
 */
package com.zallato.partner.pub.entity;

/**
 * A product the partner already supplies (GetSkuListInCooperationReq, GetSkuListForHistory).
 */
public class SkuInCooperation {

    private String productGuid;
    private String productName;
    private String productBarCode;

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

    public String getProductBarCode() {
        return productBarCode;
    }

    public void setProductBarCode(String productBarCode) {
        this.productBarCode = productBarCode;
    }
}
