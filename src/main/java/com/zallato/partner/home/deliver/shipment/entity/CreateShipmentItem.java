/*
 * Carries one line of a shipment being created: the requested-goods and sold-product codes, the
 * product name and production date, the reserved amount, the amount per box, and the entered total
 * and box counts. Quantities are doubles, so fractional amounts fit. Getters return fields exactly
 * as stored, so unset strings read as null and unset numbers as 0.0.
 */
package com.zallato.partner.home.deliver.shipment.entity;

public class CreateShipmentItem {
    /**
     * 要货code
     */
    private String promissoryArrivalGoodsCode;
    /**
     * 预约数量
     */
    private double promissoryNum;
    /**
     * 每箱数量
     */
    private double numOfBox;
    /**
     * 收货总数量
     */
    private double inputTotalNum;
    /**
     * 输入箱数
     */
    private double inputBoxNum;
    /**
     * 售卖商品code
     */
    private String purchaseDetailCode;
    /**
     * 商品名称
     */
    private String productName;
    /**
     * 生产日期
     */
    private String productDate;

    public String getProductDate() {
        return productDate;
    }

    /**
     * Stored as a raw string; no date format is checked here.
     */
    public void setProductDate(String productDate) {
        this.productDate = productDate;
    }

    public double getPromissoryNum() {
        return promissoryNum;
    }

    public void setPromissoryNum(double promissoryNum) {
        this.promissoryNum = promissoryNum;
    }

    public double getNumOfBox() {
        return numOfBox;
    }

    public void setNumOfBox(double numOfBox) {
        this.numOfBox = numOfBox;
    }

    public double getInputTotalNum() {
        return inputTotalNum;
    }

    /**
     * Set independently of inputBoxNum and numOfBox; this class never derives one count from the
     * others.
     */
    public void setInputTotalNum(double inputTotalNum) {
        this.inputTotalNum = inputTotalNum;
    }

    public double getInputBoxNum() {
        return inputBoxNum;
    }

    public void setInputBoxNum(double inputBoxNum) {
        this.inputBoxNum = inputBoxNum;
    }

    public String getPromissoryArrivalGoodsCode() {
        return promissoryArrivalGoodsCode;
    }

    public void setPromissoryArrivalGoodsCode(String promissoryArrivalGoodsCode) {
        this.promissoryArrivalGoodsCode = promissoryArrivalGoodsCode;
    }

    public String getPurchaseDetailCode() {
        return purchaseDetailCode;
    }

    public void setPurchaseDetailCode(String purchaseDetailCode) {
        this.purchaseDetailCode = purchaseDetailCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
