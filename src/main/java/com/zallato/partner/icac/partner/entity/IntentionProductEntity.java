/*
 * Plain mutable holder for one row of the intended-product form. Every field starts at its Java
 * default (0, null or false) until a setter runs, so an untouched row has no remove button and
 * null texts. Each value is written and read back through its own accessor pair.
 */
package com.zallato.partner.icac.partner.entity;

/**
 * One product the company intends to supply, as typed on the product screen: its category (code,
 * name and id), product name and taste. showRemove is whether the row shows its remove button.
 */
public class IntentionProductEntity {
    /**
     * Category id; it stays 0 until setId runs.
     */
    private int id;
    private String industryCode;
    private String industryName;
    private String productName;
    private String taste;
    private boolean showRemove;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIndustryCode() {
        return industryCode;
    }

    public void setIndustryCode(String industryCode) {
        this.industryCode = industryCode;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getTaste() {
        return taste;
    }

    public void setTaste(String taste) {
        this.taste = taste;
    }

    public boolean isShowRemove() {
        return showRemove;
    }

    /**
     * Changed only from outside through this setter; nothing in the entity flips it by itself.
     */
    public void setShowRemove(boolean showRemove) {
        this.showRemove = showRemove;
    }
}
