/*
 * Holds one product choice for a bottom list dialog, carrying its name, units, scales, codes,
 * partner and status as plain strings with no parsing or checks.
 */
package com.zallato.partner.home.mine.compact.entity;

import com.zallato.partner.pub.widget.BottomListDialog;

public class DialogSkuItem extends BottomListDialog.ListItem {
    /**
     * The dialog title is the product name only; a null name yields a null title, and no other
     * field is used for display here.
     */
    @Override
    public String getShowTitle() {
        return productName;
    }

    private String bigUnit;//大单位
    private String productGuid;//sku guid
    /**
     * changeScale and changeScales are separate fields set independently; neither is derived from
     * the other or from the unit fields.
     */
    private String changeScale;//比例
    private String productName;//商品名称
    private String id;
    private String productSpec;
    private String productBarCode;
    private String partnerName;
    /**
     * The small unit pairs with bigUnit, but this class does no conversion between them.
     */
    private String smallUnit;
    private String changeScales;
    /**
     * The codes, partner fields and status are stored as received; status is text, not an enum, so
     * any comparison on it is a string comparison.
     */
    private String financialCode;
    private String partnerId;
    private String status;


    /**
     * Every getter returns the raw field, so unset fields come back null.
     */
    public String getBigUnit() {
        return bigUnit;
    }

    public void setBigUnit(String bigUnit) {
        this.bigUnit = bigUnit;
    }

    public String getProductGuid() {
        return productGuid;
    }

    public void setProductGuid(String productGuid) {
        this.productGuid = productGuid;
    }

    public String getChangeScale() {
        return changeScale;
    }

    public void setChangeScale(String changeScale) {
        this.changeScale = changeScale;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductSpec() {
        return productSpec;
    }

    public void setProductSpec(String productSpec) {
        this.productSpec = productSpec;
    }

    public String getProductBarCode() {
        return productBarCode;
    }

    public void setProductBarCode(String productBarCode) {
        this.productBarCode = productBarCode;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public String getSmallUnit() {
        return smallUnit;
    }

    public void setSmallUnit(String smallUnit) {
        this.smallUnit = smallUnit;
    }

    public String getChangeScales() {
        return changeScales;
    }

    public void setChangeScales(String changeScales) {
        this.changeScales = changeScales;
    }

    public String getFinancialCode() {
        return financialCode;
    }

    public void setFinancialCode(String financialCode) {
        this.financialCode = financialCode;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
