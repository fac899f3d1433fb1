/*
 * Holds one pending arrival reservation as plain fields. These cover identifiers tying it to the
 * purchase, contract and requested goods; the warehouse and product; quantities kept as strings;
 * the original, booked and changed arrival dates with their ranges; status and audit fields; a
 * nested plan product; and a selected flag. Each accessor touches only its own field, so no state
 * is shared between them and no call order matters. A few getters substitute defaults for missing
 * values, as noted at each one; all others return the stored value, null included.
 */
package com.zallato.partner.home.deliver.shipment.entity;

import android.text.TextUtils;

import com.zallato.partner.home.deliver.reservation.entity.PlanProductItem;

public class PendingShipmentItem {
    /**
     * Row identifier kept as a string; nothing here checks that it is present or unique.
     */
    private String id;
    /**
     * 业务线类型
     */
    private String bizType;
    /**
     * 扩展字段
     */
    private String extAtt;

    /**
     * 备注
     */
    private String promissorySupplierRemark;
    /**
     * 预约数量
     */
    private String promissoryNum;
    /**
     * 要货箱数
     */
    private String promissoryBoxNum;
    /**
     * 剩余要货量
     */
    private String promissorySurplusNum;
    /**
     * 剩余要货箱数
     */
    private String promissorySurplusBoxNum;
    /**
     * 要货code
     */
    private String promissoryArrivalGoodsCode;
    /**
     * 采购明细code
     */
    private String purchaseDetailCode;
    /**
     * 生产日期
     */
    private String promissoryProductionDate;
    /**
     * 供应商订单号
     */
    private String promissoryBatchBillNo;
    /**
     * 合同明细id（购买明细id）
     */
    private String promissoryOrderContractDetailId;
    /**
     * 购采id
     */
    private String promissoryPurchaseOrderId;
    /**
     * 原到货日期
     */
    private String promissoryOriginalArrivalDate;
    /**
     * 原到货日期范围
     */
    private String promissoryOriginalArrivalDateRange;
    /**
     * 预约到货日期
     */
    private String promissoryArrivalDate;
    /**
     * 预约到货日期范围
     */
    private String promissoryArrivalDateRange;

    /**
     * 修改后预约到货日期
     */
    private String promissoryNowArrivalDate;
    /**
     * 修改后预约到货日期范围
     */
    private String promissoryNowArrivalDateRange;

    /**
     * 预约状态
     */
    private int promissoryStatus;


    /**
     * 推送状态
     */
    private String promissoryPushStatus;
    /**
     * 上传报告状态
     */
    private String promissoryUploadReportStatus;
    /**
     * 推送时间
     */
    private String promissoryPushDate;
    /**
     * 要货商品状态
     */
    private String promissoryArrivalGoodsStatus;
    /**
     * 报告链接
     */
    private String promissoryReportUrl;
    /**
     * 仓库编号
     */
    private String warehouseId;
    /**
     * 仓库名称
     */
    private String warehouseName;
    /**
     * 实体仓库名称
     */
    private String entityWarehouseName;
    /**
     * 商品guid
     */
    private String productGuid;
    /**
     * 商品的名称
     */
    private String productName;
    /**
     * 商品条形码
     */
    private String productBarCode;
    /**
     * 创建时间
     */
    private String gmtCreate;
    /**
     * 修改时间
     */
    private String gmtModified;
    /**
     * 创建者
     */
    private String creator;
    /**
     * 当前行操作者
     */
    private String operator;
    /**
     * 供应商到货的开始时间
     */
    private String startTime;

    /**
     *供应商到货的结束时间
     */
    private String endTime;


    /**
     * Held by reference: the setter stores the given object and the getter returns that same
     * instance, so changes made through either are seen by both.
     */
    private PlanProductItem planProductDTO;

    /**
     * Kept apart from warehouseId and warehouseName; no accessor here derives one of these from
     * another.
     */
    private String warehouseCode;

    /**
     * 是否已选
     */
    private boolean selected;
    /**
     * 采购类型
     */
    private String purchaseType;

    /**
     * Returned as stored, so an unset name reads as null.
     */
    public String getEntityWarehouseName() {
        return entityWarehouseName;
    }

    public void setEntityWarehouseName(String entityWarehouseName) {
        this.entityWarehouseName = entityWarehouseName;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }

    /**
     * The changed booked date and its range are separate from promissoryArrivalDate and its range;
     * setting one pair leaves the other untouched.
     */
    public String getPromissoryNowArrivalDate() {
        return promissoryNowArrivalDate;
    }

    public void setPromissoryNowArrivalDate(String promissoryNowArrivalDate) {
        this.promissoryNowArrivalDate = promissoryNowArrivalDate;
    }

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

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    /**
     * A new instance starts unselected because the field is a primitive boolean; only setSelected
     * changes it.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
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

    /**
     * Same name and type as the code field in CreateShipmentItem; both are plain strings.
     */
    public String getPromissoryArrivalGoodsCode() {
        return promissoryArrivalGoodsCode;
    }

    public void setPromissoryArrivalGoodsCode(String promissoryArrivalGoodsCode) {
        this.promissoryArrivalGoodsCode = promissoryArrivalGoodsCode;
    }

    /**
     * Same name and type as the code field in CreateShipmentItem; no format is checked here.
     */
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

    /**
     * Purchase and contract identifiers are strings, so leading zeros or non-numeric text pass
     * through unchanged.
     */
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

    /**
     * The original date and its range are stored as given; no parsing or ordering check ties the
     * range to the date.
     */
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

    /**
     * Null is read as "", so this getter never returns null; a stored "" or blank value passes
     * through unchanged, e.g. null gives "" and " " gives " ".
     */
    public String getPromissoryArrivalDateRange() {
        return  promissoryArrivalDateRange == null ? "" : promissoryArrivalDateRange;
    }

    public void setPromissoryArrivalDateRange(String promissoryArrivalDateRange) {
        this.promissoryArrivalDateRange = promissoryArrivalDateRange;
    }

    /**
     * Remark text is returned as stored, null when unset.
     */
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
     * TextUtils.isEmpty treats both null and "" as empty, so either becomes "0". Any other text,
     * even " " or "abc", is returned as is, so a caller parsing it as a number must still handle
     * input that is not numeric.
     */
    public String getPromissoryNum() {
        return TextUtils.isEmpty(promissoryNum) ? "0" : promissoryNum;
    }

    public void setPromissoryNum(String promissoryNum) {
        this.promissoryNum = promissoryNum;
    }

    /**
     * Only null is replaced, and by "" rather than "0". An unset box count therefore reads as
     * empty, while an unset promissoryNum reads as "0"; parsing "" as a number throws.
     */
    public String getPromissoryBoxNum() {
        return promissoryBoxNum == null ? "" : promissoryBoxNum;
    }

    public void setPromissoryBoxNum(String promissoryBoxNum) {
        this.promissoryBoxNum = promissoryBoxNum;
    }

    /**
     * Same rule as getPromissoryNum: null or "" gives "0", while "12.5" is returned unchanged.
     */
    public String getPromissorySurplusNum() {
        return TextUtils.isEmpty(promissorySurplusNum) ? "0" : promissorySurplusNum;
    }

    public void setPromissorySurplusNum(String promissorySurplusNum) {
        this.promissorySurplusNum = promissorySurplusNum;
    }

    /**
     * No default here, unlike getPromissorySurplusNum: an unset surplus box count is returned as
     * null.
     */
    public String getPromissorySurplusBoxNum() {
        return promissorySurplusBoxNum;
    }

    public void setPromissorySurplusBoxNum(String promissorySurplusBoxNum) {
        this.promissorySurplusBoxNum = promissorySurplusBoxNum;
    }

    /**
     * Production date is kept as a raw string with no format check.
     */
    public String getPromissoryProductionDate() {
        return promissoryProductionDate;
    }

    public void setPromissoryProductionDate(String promissoryProductionDate) {
        this.promissoryProductionDate = promissoryProductionDate;
    }

    /**
     * Push status is free text; no set of allowed values is enforced here.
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

    public String getPromissoryArrivalGoodsStatus() {
        return promissoryArrivalGoodsStatus;
    }

    public void setPromissoryArrivalGoodsStatus(String promissoryArrivalGoodsStatus) {
        this.promissoryArrivalGoodsStatus = promissoryArrivalGoodsStatus;
    }

    /**
     * Returned as stored; nothing checks that it is a well-formed address.
     */
    public String getPromissoryReportUrl() {
        return promissoryReportUrl;
    }

    public void setPromissoryReportUrl(String promissoryReportUrl) {
        this.promissoryReportUrl = promissoryReportUrl;
    }

    /**
     * Upload report status is a string, set and read independently of promissoryReportUrl.
     */
    public String getPromissoryUploadReportStatus() {
        return promissoryUploadReportStatus;
    }

    public void setPromissoryUploadReportStatus(String promissoryUploadReportStatus) {
        this.promissoryUploadReportStatus = promissoryUploadReportStatus;
    }

    /**
     * Audit timestamps are strings and are never parsed or compared in this class.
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

    /**
     * Creator and operator are separate fields; setting one never updates the other.
     */
    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    /**
     * The start and end times are independent strings; nothing here checks that endTime comes
     * after startTime.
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

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * A primitive int, so an unset reservation status reads as 0 rather than null. Every other
     * status field in this class is a string.
     */
    public int getPromissoryStatus() {
        return promissoryStatus;
    }

    public void setPromissoryStatus(int promissoryStatus) {
        this.promissoryStatus = promissoryStatus;
    }
}
