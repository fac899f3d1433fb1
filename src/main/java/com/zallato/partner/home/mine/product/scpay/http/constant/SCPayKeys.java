package com.zallato.partner.home.mine.product.scpay.http.constant;

/**
 * 厂家付款提交数据对应的key
 */
public class SCPayKeys {

    /**
     * 订单id
     */
    public static final String orderIdKey = "orderId";
    /**
     * 开始时间
     */
    public static final String nonTimeRangeStartKey = "nonTimeRangeStart";
    /**
     * 结束时间
     */
    public static final String nonTimeRangeEndKey = "nonTimeRangeEnd";
    /**
     * 回执单图片
     */
    public static final String receiptImageKey = "receiptImage";
    /**
     * 付款单图片
     */
    public static final String paymentImageKey = "paymentImage";
    /**
     * 发票图片
     */
    public static final String invoiceImageKey = "invoiceImage";
    /**
     * 操作人
     */
    public static final String operatorKey = "operator";
    /**
     * 合作伙伴id
     */
    public static final String partnerIdKey = "partnerId";
    /**
     * 产品id
     */
    public static final String productGuidKey = "productGuid";
    /**
     * 明细
     */
    public static final String detailsKey = "details";
    /**
     * 明细id
     */
    public static final String detailIdKey = "detailId";
    /**
     * 措施
     */
    public static final String measureKey = "measure";
    /**
     * 完成时间
     */
    public static final String finishTimeKey = "finishTime";
    /**
     * 回执单
     */
    public static final String receiptKey = "receipt";
}
