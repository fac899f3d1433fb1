/*
 * A mutable record with a getter and setter per field and no logic of its own, plus the nested
 * RLProductInfo for one product's rate in a period discount. The only computed value is
 * RLProductInfo's percent text, built with BigDecimal so that a fraction prints without binary
 * rounding noise.
 */
package com.zallato.partner.home.mine.rl.entity;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 让利信息。discountType 1 为期间让利（活动名、起止日期、产品列表），其它为一次性让利（产品、金额）；
 * status 2 待核销，3 核销中，4 已核销。discountPathUrl / confirmPathUrl 为逗号分隔的图片地址。
 */
public class RLInfo {

    /**
     * Every field starts at the Java default (0, or null for objects) until its setter runs;
     * nothing here checks discountType or status.
     */
    private long id;
    private String activityGuid;
    private String activityName;
    private String productName;
    private String productBarCode;
    /**
     * Amounts are kept as text, so any arithmetic must parse them first.
     */
    private String amount;
    private String beginDate;
    private String endDate;
    private String discountPathUrl;
    private String confirmPathUrl;
    /**
     * The outer proportion is text, while RLProductInfo keeps its proportion as a double;
     * comparing the two needs a conversion.
     */
    private String discountProportion;
    private int discountType;
    private int status;
    /**
     * Stays null until setList is called.
     */
    private ArrayList<RLProductInfo> list;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getActivityGuid() {
        return activityGuid;
    }

    public void setActivityGuid(String activityGuid) {
        this.activityGuid = activityGuid;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getDiscountPathUrl() {
        return discountPathUrl;
    }

    public void setDiscountPathUrl(String discountPathUrl) {
        this.discountPathUrl = discountPathUrl;
    }

    public String getConfirmPathUrl() {
        return confirmPathUrl;
    }

    public void setConfirmPathUrl(String confirmPathUrl) {
        this.confirmPathUrl = confirmPathUrl;
    }

    public String getDiscountProportion() {
        return discountProportion;
    }

    public void setDiscountProportion(String discountProportion) {
        this.discountProportion = discountProportion;
    }

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ArrayList<RLProductInfo> getList() {
        return list;
    }

    public void setList(ArrayList<RLProductInfo> list) {
        this.list = list;
    }

    /**
     * 期间让利中的一个产品及其让利比例（小数，0.04 即 4%）。
     */
    public static class RLProductInfo {
        private String productName;
        private String productBarCode;
        /**
         * A fraction of one, not a percentage; getDiscountProportionShow does the scaling.
         */
        private double discountProportion;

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

        public double getDiscountProportion() {
            return discountProportion;
        }

        public void setDiscountProportion(double discountProportion) {
            this.discountProportion = discountProportion;
        }

        /**
         * 让利比例的百分数显示，0.04 显示为 "4%"。
         */
        public String getDiscountProportionShow() {
            // BigDecimal.valueOf goes through Double.toString, so 0.125 becomes exactly 0.125 and
            // prints "12.5%". For 1.0 the product 100.0 strips to 1E+2, and toPlainString turns
            // that back into "100%".
            return BigDecimal.valueOf(discountProportion).multiply(BigDecimal.valueOf(100))
                    .stripTrailingZeros().toPlainString() + "%";
        }
    }
}
