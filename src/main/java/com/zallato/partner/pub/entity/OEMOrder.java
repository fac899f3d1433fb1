/*
 * Holds one delivery line of an order as a mutable bean: delivery bill data, target warehouse,
 * dates, product details, a quality detection result and a nested planned-product record. Every
 * method reads or writes exactly one field, with no checks, conversion or other logic. Counts,
 * prices, amounts and dates are all kept as strings. The warehouse ID, delivery status and
 * detection status are primitives that read as 0 when never set, and object fields read as null
 * until set.
 */
package com.zallato.partner.pub.entity;

import com.zallato.partner.home.order.entity.SkuWarehouseRequiredOrderInfo;

public class OEMOrder {

    /**
     * These two codes are the only detection values the class names. setDetectionStatus still
     * accepts any int, and a fresh object holds 0, which matches neither code.
     */
    public static final int DETECTION_STATUS_OK = 1; // 检测合格
    public static final int DETECTION_STATUS_NOT_OK = 2; // 检测不通过

    private String id;
    /**
     * Both timestamps are plain strings, and nothing enforces parsing or an order between creation
     * and modification time.
     */
    private String gmtCreate;                            // 订单数据创建时间
    private String gmtModified;                        // 订单数据修改时间
    /**
     * getPlanProductDTO returns the stored reference itself, so changes a caller makes to that
     * object are also visible through this order.
     */
    private SkuWarehouseRequiredOrderInfo.ProductDTO planProductDTO;
    /**
     * 交货信息
     */
    private String deliveryBillCode;         // 送货单单号
    private String deliveryBillUrl;                    // 送货单图片地址
    private String deliveryBillDetailCode;            // 送货单内部排序号
    private String deliveryOrderContractDetailId;    // 送货订单合同明细（订单）ID
    /**
     * The planned and the actual quantity are both strings, and nothing here compares them or
     * checks that they are numeric. A caller that sums or diffs them must parse first, for example
     * "12" and "10" into 12 and 10.
     */
    private String deliveryNum;                        // 送货数量
    private String deliveryActualNum;
    /**
     * This is a primitive long, so an order whose warehouse was never set reports ID 0 rather than
     * null.
     */
    private long storageWarehouseId;            // 仓库ID
    private String storageWarehouseName;    // 仓库名称
    private String deliveryBoxNum;                    // 送货箱数
    private String agreementEffectDate;            // 协议生效时间
    private String deliveryProductionDate;            // 生产日期
    /**
     * The expected arrival date and the arrival range are stored separately and are never checked
     * against each other or against the production date.
     */
    private String deliveryArrivalDate;                // 预计到货日期
    private String deliveryArrivalDateRange;        // 预计到货时间范围
    private String batchBillNo;                    //	批次单号
    private String partnerName;                    // 生产厂商
    /**
     * This class defines no status codes for this field; setDeliveryStatus stores any int
     * unchanged.
     */
    private int deliveryStatus;   //送货状态
    /**
     * 产品基本信息
     */
    private String productGuid;            // 产品guid
    private String productBarCode;        // 产品条形码
    private String productName;            // 商品名称
    /**
     * Price and tax rate come in and go out as text, so their precision and format are whatever
     * the supplier of the string used. Convert them to a numeric type such as BigDecimal before
     * calculating.
     */
    private String productPrice;        // 单价
    private String productTaxScale;    // 商品税率
    /**
     * This field is independent of purchaseCode: setting either one leaves the other as it was.
     */
    private String promissoryId;                        // 采购订单单号

    // 质量相关
    private int detectionStatus;    // 检测结果 1  检测合格   2  检测不合格


    /**
     * Compare the result against DETECTION_STATUS_OK or DETECTION_STATUS_NOT_OK explicitly. A
     * plain non-zero test would also accept unknown codes, and 0 means neither constant has been
     * set.
     */
    public int getDetectionStatus() {
        return detectionStatus;
    }

    public void setDetectionStatus(int detectionStatus) {
        this.detectionStatus = detectionStatus;
    }

    public String getDeliveryBillUrl() {
        return deliveryBillUrl;
    }

    public void setDeliveryBillUrl(String deliveryBillUrl) {
        this.deliveryBillUrl = deliveryBillUrl;
    }

    public SkuWarehouseRequiredOrderInfo.ProductDTO getPlanProductDTO() {
        return planProductDTO;
    }

    public void setPlanProductDTO(SkuWarehouseRequiredOrderInfo.ProductDTO planProductDTO) {
        this.planProductDTO = planProductDTO;
    }

    public long getStorageWarehouseId() {
        return storageWarehouseId;
    }

    public void setStorageWarehouseId(long storageWarehouseId) {
        this.storageWarehouseId = storageWarehouseId;
    }

    public String getPurchaseCode() {
		return purchaseCode;
	}

	public void setPurchaseCode(String purchaseCode) {
		this.purchaseCode = purchaseCode;
	}

	/**
	 * This field is declared below its accessors. Java resolves fields regardless of their
	 * position, so moving the declaration changes nothing.
	 */
	private String purchaseCode;//采购单号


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

    /**
     * This is stored as text like the other money fields, and no method derives it from price and
     * quantity.
     */
    private String settlementAmount;    //结算金额

    public String getSettlementAmount() {
        return settlementAmount;
    }

    public void setSettlementAmount(String settlementAmount) {
        this.settlementAmount = settlementAmount;
    }

    public String getBatchBillNo() {
        return batchBillNo;
    }

    public void setBatchBillNo(String batchBillNo) {
        this.batchBillNo = batchBillNo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAgreementEffectDate() {
        return agreementEffectDate;
    }

    public void setAgreementEffectDate(String agreementEffectDate) {
        this.agreementEffectDate = agreementEffectDate;
    }

    public String getProductBarCode() {
        return productBarCode;
    }

    public void setProductBarCode(String productBarCode) {
        this.productBarCode = productBarCode;
    }

    public String getDeliveryOrderContractDetailId() {
        return deliveryOrderContractDetailId;
    }

    public void setDeliveryOrderContractDetailId(String deliveryOrderContractDetailId) {
        this.deliveryOrderContractDetailId = deliveryOrderContractDetailId;
    }

    public String getStorageWarehouseName() {
        return storageWarehouseName;
    }

    public void setStorageWarehouseName(String storageWarehouseName) {
        this.storageWarehouseName = storageWarehouseName;
    }

    public String getDeliveryBoxNum() {
        return deliveryBoxNum;
    }

    public void setDeliveryBoxNum(String deliveryBoxNum) {
        this.deliveryBoxNum = deliveryBoxNum;
    }

    /**
     * The backing field is declared after these accessors and starts as null.
     */
    public String getContractDetailBillCode() {
        return contractDetailBillCode;
    }

    public void setContractDetailBillCode(String contractDetailBillCode) {
        this.contractDetailBillCode = contractDetailBillCode;
    }

    //合同明细 合同原单号

    private String contractDetailBillCode;

    public int getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(int deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public String getDeliveryArrivalDateRange() {
        return deliveryArrivalDateRange;
    }

    public void setDeliveryArrivalDateRange(String deliveryArrivalDateRange) {
        this.deliveryArrivalDateRange = deliveryArrivalDateRange;
    }

    public String getPromissoryId() {
        return promissoryId;
    }

    public void setPromissoryId(String promissoryId) {
        this.promissoryId = promissoryId;
    }

    public String getDeliveryBillDetailCode() {
        return deliveryBillDetailCode;
    }

    public void setDeliveryBillDetailCode(String deliveryBillDetailCode) {
        this.deliveryBillDetailCode = deliveryBillDetailCode;
    }

    public String getDeliveryProductionDate() {
        return deliveryProductionDate;
    }

    public void setDeliveryProductionDate(String deliveryProductionDate) {
        this.deliveryProductionDate = deliveryProductionDate;
    }

    public String getProductTaxScale() {
        return productTaxScale;
    }

    public void setProductTaxScale(String productTaxScale) {
        this.productTaxScale = productTaxScale;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public String getDeliveryArrivalDate() {
        return deliveryArrivalDate;
    }

    public void setDeliveryArrivalDate(String deliveryArrivalDate) {
        this.deliveryArrivalDate = deliveryArrivalDate;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }





    public String getDeliveryNum() {
        return deliveryNum;
    }

    public void setDeliveryNum(String deliveryNum) {
        this.deliveryNum = deliveryNum;
    }

    public String getDeliveryActualNum() {
        return deliveryActualNum;
    }

    public void setDeliveryActualNum(String deliveryActualNum) {
        this.deliveryActualNum = deliveryActualNum;
    }

    public String getDeliveryBillCode() {
        return deliveryBillCode;
    }

    public void setDeliveryBillCode(String deliveryBillCode) {
        this.deliveryBillCode = deliveryBillCode;
    }
}
