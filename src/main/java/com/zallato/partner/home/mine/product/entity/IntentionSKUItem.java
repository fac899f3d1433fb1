/*
 * Mutable bean of one intended product with three text fields. No setter validates or converts, so
 * industryCode holds whatever text it was last given, whether the numeric id or a name put in its
 * place, and readers cannot tell which from the type.
 */
package com.zallato.partner.home.mine.product.entity;

/**
 * 实体：意向产品. industryCode arrives as the numeric id of the industry category and is
 * replaced on screen by the category's name.
 */
public class IntentionSKUItem {

    private String productName;
    private String industryCode;
    private String taste;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getIndustryCode() {
        return industryCode;
    }

    public void setIndustryCode(String industryCode) {
        this.industryCode = industryCode;
    }

    public String getTaste() {
        return taste;
    }

    public void setTaste(String taste) {
        this.taste = taste;
    }
}
