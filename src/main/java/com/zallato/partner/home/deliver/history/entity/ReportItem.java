/*
 * Holds one history report record as a plain bean of private String fields, each with a public
 * getter and setter and no other logic or validation. Every value, including quantities, dates,
 * statuses and URLs, is kept as text, so callers convert and check values themselves. Any field
 * that has not been set stays null. The accessors for startTime and endTime sit at the end of the
 * class but work like the rest.
 */
package com.zallato.partner.home.deliver.history.entity;

public class ReportItem {
    /**
     * Record identifier as text. Nothing here enforces uniqueness or a non-null value.
     */
    private String id;
    /**
     * Stored as given. No set of allowed values is checked.
     */
    private String bizType;
    /**
     * Free text kept as given, with no parsing.
     */
    private String extAtt;
    private String promissoryArrivalGoodsCode; //到货计划编码(到货编码)
    private String purchaseDetailCode; //订货单明细编码 （预约编码）
    private String promissoryOrderContractDetailId; //订货单单据id
    private String promissoryPurchaseOrderId;
    /**
     * Together with endTime, holds the time bounds as text. No format is enforced, and nothing
     * checks that startTime comes before endTime.
     */
    private String startTime;
    private String endTime;
    private String promissoryBatchBillNo; //上报批次
    /**
     * The original and current arrival values are independent fields. Setting one never updates
     * the other.
     */
    private String promissoryOriginalArrivalDate; //原约定时间
    private String promissoryOriginalArrivalDateRange; //原约定时段
    private String promissoryArrivalDate; //约定时间/预约时间
    private String promissoryArrivalDateRange; //约定时段/预约时段
    private String promissorySupplierRemark; //商家备注/预约备注
    /**
     * Code and name are separate fields, set independently, so nothing keeps them in step.
     */
    private String warehouseCode;
    private String warehouseName;
    private String productGuid;
    private String productName; //产品名
    private String productBarCode;
    /**
     * Counts are strings, so arithmetic needs parsing first. Null or non-numeric text must be
     * handled at that point.
     */
    private String promissoryNum; //可送数量
    private String promissoryBoxNum; //可送箱数
    private String promissorySurplusNum; //未到件数
    private String promissorySurplusBoxNum; //未到箱数
    /**
     * Raw date text. Formatting for display happens elsewhere, as the adapter does with DateUtil
     * for the SubscribeItem production date.
     */
    private String promissoryProductionDate; //生产日期
    /**
     * The push status and push date are separate strings, set independently.
     */
    private String promissoryPushStatus;
    private String promissoryPushDate;
    /**
     * Status codes are stored verbatim, with no mapping to labels in this class.
     */
    private String promissoryStatus; //上报状态
    /**
     * URL values are stored as plain strings, with no parsing or validation.
     */
    private String promissoryProductionReportUrl; //生产备案URL
    private String promissoryLeaveReportUrl; //出厂报告URL\动物检疫
    /**
     * The upload status, dates and auditor for the reported material are four separate fields, all
     * set independently.
     */
    private String promissoryUploadReportStatus; //上报资料状态
    private String promissoryUploadDate; //上报资料时间
    private String promissoryUploadAuditDate; //上报资料审核时间
    private String promissoryUploadAuditor; //上报资料审核人
    /**
     * Kept apart from gmtCreate even though both carry the same comment. Each field has its own
     * accessors.
     */
    private String promissoryAuditDate; //上报时间
    private String promissoryAuditor; //上报审核人
    private String promissoryUploadAuditorRemark; //小店备注说明（上报原因）
    private String promissoryAuditorRemark; //物流备注说明
    /**
     * Reason texts are free-form strings and may be null or empty.
     */
    private String promissoryCancelReason; //取消原因
    private String changeArrivalDateReason; //调整原因
    /**
     * Stored as text, with no fixed set of values checked here.
     */
    private String directSend; //送货类型
    private String gmtCreate; //上报时间
    private String creator; //上报人
    /**
     * The modification time and operator are set only through their setters. Nothing here updates
     * them automatically.
     */
    private String gmtModified;
    private String operator;

    /**
     * Returns the stored reference, which is null until setId is called.
     */
    public String getId() {
        return id;
    }

    /**
     * Stores the value as given, including null or empty text. The other setters behave the same
     * way.
     */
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

    public String getPromissoryArrivalDate() {
        return promissoryArrivalDate;
    }

    public void setPromissoryArrivalDate(String promissoryArrivalDate) {
        this.promissoryArrivalDate = promissoryArrivalDate;
    }

    public String getPromissoryArrivalDateRange() {
        return promissoryArrivalDateRange;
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

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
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

    /**
     * Returns the quantity as text. A caller needing a number must parse it and handle null.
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

    /**
     * Returns the production date exactly as stored, with no date conversion.
     */
    public String getPromissoryProductionDate() {
        return promissoryProductionDate;
    }

    public void setPromissoryProductionDate(String promissoryProductionDate) {
        this.promissoryProductionDate = promissoryProductionDate;
    }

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

    public String getPromissoryStatus() {
        return promissoryStatus;
    }

    public void setPromissoryStatus(String promissoryStatus) {
        this.promissoryStatus = promissoryStatus;
    }

    /**
     * Returns the URL string exactly as stored, with no check that it is well formed.
     */
    public String getPromissoryProductionReportUrl() {
        return promissoryProductionReportUrl;
    }

    public void setPromissoryProductionReportUrl(String promissoryProductionReportUrl) {
        this.promissoryProductionReportUrl = promissoryProductionReportUrl;
    }

    public String getPromissoryLeaveReportUrl() {
        return promissoryLeaveReportUrl;
    }

    public void setPromissoryLeaveReportUrl(String promissoryLeaveReportUrl) {
        this.promissoryLeaveReportUrl = promissoryLeaveReportUrl;
    }

    public String getPromissoryUploadReportStatus() {
        return promissoryUploadReportStatus;
    }

    public void setPromissoryUploadReportStatus(String promissoryUploadReportStatus) {
        this.promissoryUploadReportStatus = promissoryUploadReportStatus;
    }

    public String getPromissoryUploadDate() {
        return promissoryUploadDate;
    }

    public void setPromissoryUploadDate(String promissoryUploadDate) {
        this.promissoryUploadDate = promissoryUploadDate;
    }

    public String getPromissoryUploadAuditDate() {
        return promissoryUploadAuditDate;
    }

    public void setPromissoryUploadAuditDate(String promissoryUploadAuditDate) {
        this.promissoryUploadAuditDate = promissoryUploadAuditDate;
    }

    public String getPromissoryUploadAuditor() {
        return promissoryUploadAuditor;
    }

    public void setPromissoryUploadAuditor(String promissoryUploadAuditor) {
        this.promissoryUploadAuditor = promissoryUploadAuditor;
    }

    public String getPromissoryAuditDate() {
        return promissoryAuditDate;
    }

    public void setPromissoryAuditDate(String promissoryAuditDate) {
        this.promissoryAuditDate = promissoryAuditDate;
    }

    public String getPromissoryAuditor() {
        return promissoryAuditor;
    }

    public void setPromissoryAuditor(String promissoryAuditor) {
        this.promissoryAuditor = promissoryAuditor;
    }

    public String getPromissoryUploadAuditorRemark() {
        return promissoryUploadAuditorRemark;
    }

    public void setPromissoryUploadAuditorRemark(String promissoryUploadAuditorRemark) {
        this.promissoryUploadAuditorRemark = promissoryUploadAuditorRemark;
    }

    public String getPromissoryAuditorRemark() {
        return promissoryAuditorRemark;
    }

    public void setPromissoryAuditorRemark(String promissoryAuditorRemark) {
        this.promissoryAuditorRemark = promissoryAuditorRemark;
    }

    public String getPromissoryCancelReason() {
        return promissoryCancelReason;
    }

    public void setPromissoryCancelReason(String promissoryCancelReason) {
        this.promissoryCancelReason = promissoryCancelReason;
    }

    public String getChangeArrivalDateReason() {
        return changeArrivalDateReason;
    }

    public void setChangeArrivalDateReason(String changeArrivalDateReason) {
        this.changeArrivalDateReason = changeArrivalDateReason;
    }

    public String getDirectSend() {
        return directSend;
    }

    public void setDirectSend(String directSend) {
        this.directSend = directSend;
    }

    /**
     * Returns the creation time as raw text, in whatever format it was stored.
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

    /**
     * Returns the start bound as stored. It is not compared with endTime anywhere in this class.
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Stores the end bound as given, with no check against startTime.
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
