/*
 * Summarises rectification progress for one product: its GUID, bar code and name, plus three int
 * counts of rectified, pending-verification and unreviewed items, each 0 until set.
 */
package com.zallato.partner.pub.entity;

public class KSZGSku {
    private String productGuid;
    private String productBarCode;
    private String productName;

    /**
     * The three counts are stored separately, with no total and no check that they are
     * non-negative, so any sum across them is computed by the caller.
     */
    private int rectifiedNum;//已整改数量
    private int inReviewNum;//待验证数量
    private int noReviewNum;//未审核数量

    public int getInReviewNum() {
        return inReviewNum;
    }

    public void setInReviewNum(int inReviewNum) {
        this.inReviewNum = inReviewNum;
    }

    public int getNoReviewNum() {
        return noReviewNum;
    }

    public void setNoReviewNum(int noReviewNum) {
        this.noReviewNum = noReviewNum;
    }

    public int getRectifiedNum() {
        return rectifiedNum;
    }

    public void setRectifiedNum(int rectifiedNum) {
        this.rectifiedNum = rectifiedNum;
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

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

}
