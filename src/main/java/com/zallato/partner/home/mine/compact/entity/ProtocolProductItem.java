/*
 * Read-only holder for one product line of a protocol. No field has a setter, so values come only
 * from whatever fills the object from the server reply, and each getter returns the stored string
 * unchanged.
 */
package com.zallato.partner.home.mine.compact.entity;

/**
 * 协议商品明细：一条协议下的一个商品（协议详情的商品列表、按商品查看的协议列表）。
 * All fields are kept as the text the server sends.
 */
public class ProtocolProductItem {

    private String protocolId;//所属协议id
    private String orderContractBillNo;//协议编号
    private String companyName;//公司名称
    /**
     * Both dates are kept as text, so any ordering or range check needs parsing in the server's
     * format first.
     */
    private String effectBeginDate;//协议生效开始日期
    private String effectEndDate;//协议生效结束日期
    private String productName;//商品名称
    private String productBarCode;//商品条码
    private String productSpec;//商品规格
    private String smallUnit;//商品单位
    /**
     * num and surplusNum are text, so comparing the remaining with the agreed quantity means
     * parsing both and handling null or non-numeric values.
     */
    private String num;//协议数量
    private String surplusNum;//剩余数量
    private String price;//单价（元）
    private String warehouseName;//仓库名称

    public String getProtocolId() {
        return protocolId;
    }

    public String getOrderContractBillNo() {
        return orderContractBillNo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getEffectBeginDate() {
        return effectBeginDate;
    }

    public String getEffectEndDate() {
        return effectEndDate;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductBarCode() {
        return productBarCode;
    }

    public String getProductSpec() {
        return productSpec;
    }

    public String getSmallUnit() {
        return smallUnit;
    }

    public String getNum() {
        return num;
    }

    public String getSurplusNum() {
        return surplusNum;
    }

    public String getPrice() {
        return price;
    }

    public String getWarehouseName() {
        return warehouseName;
    }
}
