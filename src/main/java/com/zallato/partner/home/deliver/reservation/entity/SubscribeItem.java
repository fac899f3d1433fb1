/*
 * Mutable bean for one reservation item of a purchase delivery: it holds identifiers, warehouse,
 * product, quantity, date, status and report-link fields, and every one of them is a String.
 * Callers fill it through setters and read it back through getters, and no method validates or
 * links any field to another. Four getters turn a null field into an empty string: product name,
 * arrival date range, production report link and leave report link. All other getters return null
 * for unset fields. Purchase price and plan product data are held in separate objects that this
 * item only references.
 */
package com.zallato.partner.home.deliver.reservation.entity;

public class SubscribeItem {
    /**
     * Stored exactly as given. The class does not override equals or hashCode, so two items with
     * the same id are still different objects in collections.
     */
    private String id;
    private String bizType;

    private String extAtt;

    //允到无货唯一编号
    private String promissoryArrivalGoodsCode;

    //当前预约批次号
    private String promissoryBatchBillNo;

    //仓库编码
    private String warehouseCode;

    /**
     * Kept apart from warehouseCode and warehouseName; nothing here keeps the three consistent
     * when one of them is changed.
     */
    private String warehouseId;
    //仓库名称
    private String warehouseName;

    //商品aspuid
    private String productGuid;

    //商品名称
    private String productName;

    //商品条码
    private String productBarCode;

    //采购详情单号
    private String purchaseDetailCode;

    //总预约数量
    private String promissoryNum;

    //总预约箱数
    private String promissoryBoxNum;

    //剩余预约数量
    private String promissorySurplusNum;

    //剩余预约箱数
    private String promissorySurplusBoxNum;

    //生产日期
    private String promissoryProductionDate;

    //推送状态 0 ,1已推送
    private String promissoryPushStatus;

    //推送时间
    private String promissoryPushDate;

    //供应商备注
    private String promissorySupplierRemark;

    //状态: 0-拒绝 10-待审核 20-重新登记 30-匹配中 40-待确认送货 50-有货 60-无货
    private String promissoryArrivalGoodsStatus;

    //预约审核结果状态:0-拒绝,1-通过
    private String promissoryStatus;

    //审核备注
    private String promissoryUploadAuditorRemark;

    //登记报表地址
    private String promissoryReportUrl;

    /**
     * 生产报表地址
     */
    private String promissoryProductionReportUrl;

    /**
     * 离仓证明报表地址
     */
    private String promissoryLeaveReportUrl;

    /**
     * 上报状态 0-拒绝，1-成功
     */
    private String promissoryUploadReportStatus;

    /**
     * Audit fields are plain strings with no format imposed, so any parsing or ordering of these
     * timestamps is up to the caller.
     */
    private String gmtCreate;
    private String gmtModified;
    private String creator;
    private String operator;

    //原预计到货日期时间戳
    private String promissoryOriginalArrivalDate;

    //原预计到货时间范围
    private String promissoryOriginalArrivalDateRange;

    //现预计到货日期时间戳
    private String promissoryArrivalDate;

    //现预计到货时间范围
    private String promissoryArrivalDateRange;

    //现预计到货日期时间戳
    private String promissoryNowArrivalDate;

    //现预计到货时间范围
    private String promissoryNowArrivalDateRange;

    //采购详情唯一编号
    private String promissoryPurchaseOrderId;

    //采购单-合同-单号
    private String promissoryOrderContractDetailId;

    /**
     * No check ensures startTime comes before endTime, and the bean does not derive either value
     * from any other field.
     */
    private String startTime;
    private String endTime;

    /**
     * The setter stores the given PlanProductItem reference directly and the getter returns that
     * same reference, so changes made through either side are visible to both.
     */
    private PlanProductItem planProductDTO;

    /**
     * Set independently of warehouseName, so the two names can differ or one can be null while the
     * other is filled.
     */
    private String entityWarehouseName;

    /**
     * Null until setPartnerPurchaseDTO is called, so getPartnerPurchaseDTO().getPurchasePrice()
     * throws NullPointerException on an item that never received purchase data.
     */
    private PartnerPurchaseDTO partnerPurchaseDTO;

    /**
     * Declared as the String "5", not a number, so any comparison against a status field must use
     * equals with this string and not a numeric value.
     */
    public static final String TYPE_REPORT_FAIL ="5";

    public String getPromissoryUploadAuditorRemark() {
        return promissoryUploadAuditorRemark;
    }

    public void setPromissoryUploadAuditorRemark(String promissoryUploadAuditorRemark) {
        this.promissoryUploadAuditorRemark = promissoryUploadAuditorRemark;
    }

    /**
     * Static nested class, so it holds no reference to an enclosing SubscribeItem and can be
     * created and shared on its own.
     */
    public static class PartnerPurchaseDTO {

        /**
         * Held as text with no numeric parsing, so formatting and precision are whatever the
         * producer supplied.
         */
        private String purchasePrice;

        public String getPurchasePrice() {
            return purchasePrice;
        }

        public void setPurchasePrice(String purchasePrice) {
            this.purchasePrice = purchasePrice;
        }
    }

    public PartnerPurchaseDTO getPartnerPurchaseDTO() {
        return partnerPurchaseDTO;
    }

    public void setPartnerPurchaseDTO(PartnerPurchaseDTO partnerPurchaseDTO) {
        this.partnerPurchaseDTO = partnerPurchaseDTO;
    }

    /**
     * The "now" arrival date pair is separate from promissoryArrivalDate and its range, and no
     * method copies values between the two pairs.
     */
    public String getPromissoryNowArrivalDate() {
        return promissoryNowArrivalDate;
    }

    public void setPromissoryNowArrivalDate(String promissoryNowArrivalDate) {
        this.promissoryNowArrivalDate = promissoryNowArrivalDate;
    }

    /**
     * Unlike getPromissoryArrivalDateRange, this getter returns null when the field is unset.
     */
    public String getPromissoryNowArrivalDateRange() {
        return promissoryNowArrivalDateRange;
    }

    public void setPromissoryNowArrivalDateRange(String promissoryNowArrivalDateRange) {
        this.promissoryNowArrivalDateRange = promissoryNowArrivalDateRange;
    }

    public PlanProductItem getPlanProductDTO() {
        return planProductDTO;
    }

    public void setPlanProductDTO(PlanProductItem planProductDTO) {
        this.planProductDTO = planProductDTO;
    }

    public String getEntityWarehouseName() {
        return entityWarehouseName;
    }

    public void setEntityWarehouseName(String entityWarehouseName) {
        this.entityWarehouseName = entityWarehouseName;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    /**
     * Returns an empty string instead of null, so a caller can concatenate or compare this value
     * without a null check. An empty result therefore means either unset or set to "".
     */
    public String getPromissoryProductionReportUrl() {
        return promissoryProductionReportUrl == null ? "" : promissoryProductionReportUrl;
    }

    public String getPromissoryStatus() {
        return promissoryStatus;
    }

    public void setPromissoryStatus(String promissoryStatus) {
        this.promissoryStatus = promissoryStatus;
    }

    /**
     * Stores null as given; only the matching getter hides it, so the field itself can still be
     * null.
     */
    public void setPromissoryProductionReportUrl(String promissoryProductionReportUrl) {
        this.promissoryProductionReportUrl = promissoryProductionReportUrl;
    }

    /**
     * Same null-to-empty rule as the production report getter. A stored null comes back as "".
     */
    public String getPromissoryLeaveReportUrl() {
        return promissoryLeaveReportUrl == null ? "" : promissoryLeaveReportUrl;
    }

    public void setPromissoryLeaveReportUrl(String promissoryLeaveReportUrl) {
        this.promissoryLeaveReportUrl = promissoryLeaveReportUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getExtAtt() {
        return extAtt;
    }

    public void setExtAtt(String extAtt) {
        this.extAtt = extAtt;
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

    public String getPromissoryOrderContractDetailId() {
        return promissoryOrderContractDetailId;
    }

    public void setPromissoryOrderContractDetailId(String promissoryOrderContractDetailId) {
        this.promissoryOrderContractDetailId = promissoryOrderContractDetailId;
    }

    public String getPromissoryPurchaseOrderId() {
        return promissoryPurchaseOrderId;
    }

    public void setPromissoryPurchaseOrderId(String promissoryPurchaseOrderId) {
        this.promissoryPurchaseOrderId = promissoryPurchaseOrderId;
    }

    public String getPromissoryBatchBillNo() {
        return promissoryBatchBillNo;
    }

    public void setPromissoryBatchBillNo(String promissoryBatchBillNo) {
        this.promissoryBatchBillNo = promissoryBatchBillNo;
    }

    public String getPromissoryOriginalArrivalDate() {
        return promissoryOriginalArrivalDate;
    }

    public void setPromissoryOriginalArrivalDate(String promissoryOriginalArrivalDate) {
        this.promissoryOriginalArrivalDate = promissoryOriginalArrivalDate;
    }

    public String getPromissoryOriginalArrivalDateRange() {
        return promissoryOriginalArrivalDateRange;
    }

    public void setPromissoryOriginalArrivalDateRange(String promissoryOriginalArrivalDateRange) {
        this.promissoryOriginalArrivalDateRange = promissoryOriginalArrivalDateRange;
    }

    /**
     * This getter returns null when unset, while its range getter below returns "". Code that
     * reads both must therefore handle null only for the date.
     */
    public String getPromissoryArrivalDate() {
        return promissoryArrivalDate;
    }

    public void setPromissoryArrivalDate(String promissoryArrivalDate) {
        this.promissoryArrivalDate = promissoryArrivalDate;
    }

    /**
     * Normalizes null to "", so an unset range and an explicitly empty range look the same to
     * callers.
     */
    public String getPromissoryArrivalDateRange() {
        return promissoryArrivalDateRange == null ? "" : promissoryArrivalDateRange;
    }

    public void setPromissoryArrivalDateRange(String promissoryArrivalDateRange) {
        this.promissoryArrivalDateRange = promissoryArrivalDateRange;
    }

    public String getPromissorySupplierRemark() {
        return promissorySupplierRemark;
    }

    public void setPromissorySupplierRemark(String promissorySupplierRemark) {
        this.promissorySupplierRemark = promissorySupplierRemark;
    }


    public String getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getProductGuid() {
        return productGuid;
    }

    public void setProductGuid(String productGuid) {
        this.productGuid = productGuid;
    }

    /**
     * The only name getter that normalizes null. getWarehouseName and getEntityWarehouseName still
     * return null when unset.
     */
    public String getProductName() {
        return productName == null ? "":productName;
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

    /**
     * Quantities are strings. Arithmetic needs parsing by the caller, and nothing ensures the
     * remaining counts stay at or below these totals.
     */
    public String getPromissoryNum() {
        return promissoryNum;
    }

    public void setPromissoryNum(String promissoryNum) {
        this.promissoryNum = promissoryNum;
    }

    public String getPromissoryBoxNum() {
        return promissoryBoxNum;
    }

    public void setPromissoryBoxNum(String promissoryBoxNum) {
        this.promissoryBoxNum = promissoryBoxNum;
    }

    /**
     * Not recalculated from promissoryNum; the remaining count changes only when this setter is
     * called.
     */
    public String getPromissorySurplusNum() {
        return promissorySurplusNum;
    }

    public void setPromissorySurplusNum(String promissorySurplusNum) {
        this.promissorySurplusNum = promissorySurplusNum;
    }

    public String getPromissorySurplusBoxNum() {
        return promissorySurplusBoxNum;
    }

    public void setPromissorySurplusBoxNum(String promissorySurplusBoxNum) {
        this.promissorySurplusBoxNum = promissorySurplusBoxNum;
    }

    public String getPromissoryProductionDate() {
        return promissoryProductionDate;
    }

    public void setPromissoryProductionDate(String promissoryProductionDate) {
        this.promissoryProductionDate = promissoryProductionDate;
    }

    /**
     * Returned as stored, so an unset status reads as null, which is distinct from "0".
     */
    public String getPromissoryPushStatus() {
        return promissoryPushStatus;
    }

    public void setPromissoryPushStatus(String promissoryPushStatus) {
        this.promissoryPushStatus = promissoryPushStatus;
    }

    public String getPromissoryPushDate() {
        return promissoryPushDate;
    }

    public void setPromissoryPushDate(String promissoryPushDate) {
        this.promissoryPushDate = promissoryPushDate;
    }

    /**
     * Status codes are compared as strings. A value outside the listed codes is accepted by the
     * setter unchanged.
     */
    public String getPromissoryArrivalGoodsStatus() {
        return promissoryArrivalGoodsStatus;
    }

    public void setPromissoryArrivalGoodsStatus(String promissoryArrivalGoodsStatus) {
        this.promissoryArrivalGoodsStatus = promissoryArrivalGoodsStatus;
    }

    public String getPromissoryReportUrl() {
        return promissoryReportUrl;
    }

    public void setPromissoryReportUrl(String promissoryReportUrl) {
        this.promissoryReportUrl = promissoryReportUrl;
    }

    /**
     * Accepts any string; the listed codes are not enforced here.
     */
    public String getPromissoryUploadReportStatus() {
        return promissoryUploadReportStatus;
    }

    public void setPromissoryUploadReportStatus(String promissoryUploadReportStatus) {
        this.promissoryUploadReportStatus = promissoryUploadReportStatus;
    }

    /**
     * These getters and setters pass values straight through, with no trimming, formatting or null
     * handling.
     */
    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Plain pass-through; endTime has no default and reads as null until set.
     */
    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
