/*
 * Holds one stock-in record as mapped from JSON: identifiers linking it to contracts, deliveries
 * and purchase orders, plus product data, amounts, quantities, dates, status codes and a local
 * selection flag. Most values are kept as strings with no parsing or checks, so callers convert
 * them and handle null; money and the status codes are ints, and id is a long. The class is
 * Parcelable: writeToParcel writes every field in one fixed sequence, and the Parcel constructor
 * reads them back in that same sequence, so an instance can cross an Intent or saved state intact.
 */
package com.zallato.partner.home.mine.settlement.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallato.core.json.JsonSkip;

/**
 * 入库单
 */
public class RKDInfo implements Parcelable {

    /**
     * id
     */
    private long id;

    /**
     * 入库单号
     */
    private String code;

    /**
     * 合同明细编号
     */
    private String contractDetailBillCode;

    /**
     * 发货单编号
     */
    private String deliveryBillCode;

    /**
     * 发货明细编号
     */
    private String deliveryBillDetailCode;

    /**
     * 表体内部编号
     */
    private String deliverySerialNumber;

    /**
     * 承诺函id
     */
    private String promissoryId;

    /**
     * 销售订单合同明细
     */
    private String deliveryOrderContractDetailId;

    /**
     * 采购订单详情id
     */
    private String deliveryPurchaseOrderDetailId;

    /**
     * 产品名称
     */
    private String productName;

    /**
     * 产品编码
     */
    private String productGuid;

    /**
     * 产品条码
     */
    private String productBarCode;

    /**
     * 税率
     */
    private String productTaxScale;

    /**
     * 产品价格
     */
    private String productPrice;

    /**
     * 结算总金额
     */
    private String settlementAmount;

    /**
     * 输入结算金额
     */
    private String inputSettlementAmount;

    /**
     * 折让金额
     */
    private String allowanceAmount;

    /**
     * 入库金额
     */
    private String storageAmount;

    /**
     * 发货数量
     */
    private String deliveryNum;

    /**
     * 发货盒数
     */
    private String deliveryBoxNum;

    /**
     * 批次号
     */
    private String batchBillNo;

    /**
     * 实际发货数量
     */
    private String deliveryActualNum;

    /**
     * 结算数量
     */
    private String settlementNum;

    /**
     * 质检数量
     */
    private String quantityCheckNum;

    /**
     * 质检状态
     */
    private int qualityStatus;

    /**
     * 生产日期
     */
    private String deliveryProductionDate;

    /**
     * 发货状态
     */
    private int deliveryStatus;

    /**
     * 数据创建时间
     */
    private String gmtCreate;

    /**
     * 数据最后更新时间
     */
    private String gmtModified;

    /**
     * 入库日期
     */
    private String storageDate;

    /**
     * 创建人
     */
    private String creator;

    /**
     * 操作人
     */
    private String operator;

    /**
     * 要求到货时间
     */
    private String deliveryArrivalDate;

    /**
     * 到货允许误差范围
     */
    private String deliveryArrivalDateRange;

    /**
     * 采购订单编号
     */
    private String purchaseCode;

    /**
     * 到货准确率
     */
    private String arrivalAccuracy;

    /**
     * 准时到货率
     */
    private String arrivalOnTime;

    /**
     * 合同生效时间
     */
    private String agreementEffectDate;

    /**
     * 是否已选中
     */
    @JsonSkip
    private boolean isChecked;

    /**
     * 储位号
     */
    private String storageCode;

    /**
     * 入库仓库名称
     */
    private String storageWarehouseName;

    /**
     * 驳回状态
     */
    private int rejectionStatus;

    /**
     * 金额
     */
    private int money;

    /**
     * 小单位
     */
    private String smallUnit;


    /**
     * The int status codes read 0 when never set, Java's default, so a missing value cannot be
     * told apart from an explicit 0.
     */
    public int getRejectionStatus() {
        return rejectionStatus;
    }

    public void setRejectionStatus(int rejectionStatus) {
        this.rejectionStatus = rejectionStatus;
    }

    public String getStorageWarehouseName() {
        return storageWarehouseName;
    }

    public void setStorageWarehouseName(String storageWarehouseName) {
        this.storageWarehouseName = storageWarehouseName;
    }

    /**
     * Quantities such as this one are strings; parse them before doing arithmetic and allow for
     * null or non-numeric text.
     */
    public String getSettlementNum() {
        return settlementNum;
    }

    public void setSettlementNum(String settlementNum) {
        this.settlementNum = settlementNum;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Stored apart from settlementAmount; nothing in this class derives one from the other, so
     * setting one leaves the other unchanged.
     */
    public String getInputSettlementAmount() {
        return inputSettlementAmount;
    }

    public void setInputSettlementAmount(String inputSettlementAmount) {
        this.inputSettlementAmount = inputSettlementAmount;
    }

    /**
     * The one amount typed as int, so it holds whole numbers only; every other amount in this
     * class is a string.
     */
    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getAllowanceAmount() {
        return allowanceAmount;
    }

    public void setAllowanceAmount(String allowanceAmount) {
        this.allowanceAmount = allowanceAmount;
    }

    /**
     * Another string amount, stored as given; it is not summed with or compared to
     * settlementAmount here.
     */
    public String getStorageAmount() {
        return storageAmount;
    }

    public void setStorageAmount(String storageAmount) {
        this.storageAmount = storageAmount;
    }

    /**
     * Dates are plain strings; no format is enforced or parsed in this class.
     */
    public String getStorageDate() {
        return storageDate;
    }

    public void setStorageDate(String storageDate) {
        this.storageDate = storageDate;
    }

    public String getContractDetailBillCode() {
        return contractDetailBillCode;
    }

    public void setContractDetailBillCode(String contractDetailBillCode) {
        this.contractDetailBillCode = contractDetailBillCode;
    }

    public String getStorageCode() {
        return storageCode;
    }

    public void setStorageCode(String storageCode) {
        this.storageCode = storageCode;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * A long, unlike the string identifiers around it, and written first in the parcel.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * The delivery bill codes are reference strings only; this class does not look them up or
     * check that they match each other.
     */
    public String getDeliveryBillCode() {
        return deliveryBillCode;
    }

    public void setDeliveryBillCode(String deliveryBillCode) {
        this.deliveryBillCode = deliveryBillCode;
    }

    public String getDeliveryBillDetailCode() {
        return deliveryBillDetailCode;
    }

    public void setDeliveryBillDetailCode(String deliveryBillDetailCode) {
        this.deliveryBillDetailCode = deliveryBillDetailCode;
    }

    public String getDeliverySerialNumber() {
        return deliverySerialNumber;
    }

    public void setDeliverySerialNumber(String deliverySerialNumber) {
        this.deliverySerialNumber = deliverySerialNumber;
    }

    /**
     * An id kept as a string, unlike id, which is a long.
     */
    public String getPromissoryId() {
        return promissoryId;
    }

    public void setPromissoryId(String promissoryId) {
        this.promissoryId = promissoryId;
    }

    public String getDeliveryOrderContractDetailId() {
        return deliveryOrderContractDetailId;
    }

    public void setDeliveryOrderContractDetailId(String deliveryOrderContractDetailId) {
        this.deliveryOrderContractDetailId = deliveryOrderContractDetailId;
    }

    public String getDeliveryPurchaseOrderDetailId() {
        return deliveryPurchaseOrderDetailId;
    }

    public void setDeliveryPurchaseOrderDetailId(String deliveryPurchaseOrderDetailId) {
        this.deliveryPurchaseOrderDetailId = deliveryPurchaseOrderDetailId;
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
     * The tax rate stays a string; nothing here applies it to productPrice or to any amount.
     */
    public String getProductTaxScale() {
        return productTaxScale;
    }

    public void setProductTaxScale(String productTaxScale) {
        this.productTaxScale = productTaxScale;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getSettlementAmount() {
        return settlementAmount;
    }

    public void setSettlementAmount(String settlementAmount) {
        this.settlementAmount = settlementAmount;
    }

    /**
     * The planned delivery quantity, kept apart from deliveryActualNum, settlementNum and
     * quantityCheckNum; no relation among them is enforced.
     */
    public String getDeliveryNum() {
        return deliveryNum;
    }

    public void setDeliveryNum(String deliveryNum) {
        this.deliveryNum = deliveryNum;
    }

    /**
     * The box count is held separately from deliveryNum, and no conversion between the two is done
     * here.
     */
    public String getDeliveryBoxNum() {
        return deliveryBoxNum;
    }

    public void setDeliveryBoxNum(String deliveryBoxNum) {
        this.deliveryBoxNum = deliveryBoxNum;
    }

    public String getBatchBillNo() {
        return batchBillNo;
    }

    public void setBatchBillNo(String batchBillNo) {
        this.batchBillNo = batchBillNo;
    }

    public String getDeliveryActualNum() {
        return deliveryActualNum;
    }

    public void setDeliveryActualNum(String deliveryActualNum) {
        this.deliveryActualNum = deliveryActualNum;
    }

    public String getQuantityCheckNum() {
        return quantityCheckNum;
    }

    public void setQuantityCheckNum(String quantityCheckNum) {
        this.quantityCheckNum = quantityCheckNum;
    }

    /**
     * Returned as stored; this class attaches no meaning to the codes and does not check their
     * range.
     */
    public int getQualityStatus() {
        return qualityStatus;
    }

    public void setQualityStatus(int qualityStatus) {
        this.qualityStatus = qualityStatus;
    }

    public String getDeliveryProductionDate() {
        return deliveryProductionDate;
    }

    public void setDeliveryProductionDate(String deliveryProductionDate) {
        this.deliveryProductionDate = deliveryProductionDate;
    }

    public int getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(int deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    /**
     * gmtCreate and gmtModified are passed through unchanged; no setter here updates gmtModified.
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

    public String getDeliveryArrivalDate() {
        return deliveryArrivalDate;
    }

    public void setDeliveryArrivalDate(String deliveryArrivalDate) {
        this.deliveryArrivalDate = deliveryArrivalDate;
    }

    public String getDeliveryArrivalDateRange() {
        return deliveryArrivalDateRange;
    }

    public void setDeliveryArrivalDateRange(String deliveryArrivalDateRange) {
        this.deliveryArrivalDateRange = deliveryArrivalDateRange;
    }

    public String getPurchaseCode() {
        return purchaseCode;
    }

    public void setPurchaseCode(String purchaseCode) {
        this.purchaseCode = purchaseCode;
    }

    /**
     * Rates such as arrival accuracy are strings too; no percent or fraction format is assumed
     * here.
     */
    public String getArrivalAccuracy() {
        return arrivalAccuracy;
    }

    public void setArrivalAccuracy(String arrivalAccuracy) {
        this.arrivalAccuracy = arrivalAccuracy;
    }

    public String getArrivalOnTime() {
        return arrivalOnTime;
    }

    public void setArrivalOnTime(String arrivalOnTime) {
        this.arrivalOnTime = arrivalOnTime;
    }

    /**
     * Like the other dates, this is parcelled as plain text, so any time zone information exists
     * only inside the text itself.
     */
    public String getAgreementEffectDate() {
        return agreementEffectDate;
    }

    public void setAgreementEffectDate(String agreementEffectDate) {
        this.agreementEffectDate = agreementEffectDate;
    }

    public String getSmallUnit() {
        return smallUnit;
    }

    public void setSmallUnit(String smallUnit) {
        this.smallUnit = smallUnit;
    }

    /**
     * Writes each field once, in an order that differs from the declarations (money, for example,
     * follows productBarCode). The Parcel constructor must read the same types in exactly this
     * order, so a new field needs a write here and a read at the matching place there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.code);
        dest.writeString(this.contractDetailBillCode);
        dest.writeString(this.deliveryBillCode);
        dest.writeString(this.deliveryBillDetailCode);
        dest.writeString(this.deliverySerialNumber);
        dest.writeString(this.promissoryId);
        dest.writeString(this.deliveryOrderContractDetailId);
        dest.writeString(this.deliveryPurchaseOrderDetailId);
        dest.writeString(this.productGuid);
        dest.writeString(this.productName);
        dest.writeString(this.productBarCode);
        // money sits here rather than at its declaration position; moving this write without
        // moving its readInt shifts every value read after it.
        dest.writeInt(this.money);
        dest.writeString(this.productTaxScale);
        dest.writeString(this.productPrice);
        dest.writeString(this.settlementAmount);
        dest.writeString(this.inputSettlementAmount);
        dest.writeString(this.allowanceAmount);
        dest.writeString(this.storageAmount);
        dest.writeString(this.deliveryNum);
        dest.writeString(this.deliveryBoxNum);
        dest.writeString(this.batchBillNo);
        dest.writeString(this.deliveryActualNum);
        dest.writeString(this.settlementNum);
        dest.writeString(this.quantityCheckNum);
        // Status codes are written with writeInt between the string fields, so their type as well
        // as their position must match on the read side.
        dest.writeInt(this.qualityStatus);
        dest.writeString(this.deliveryProductionDate);
        dest.writeInt(this.deliveryStatus);
        dest.writeString(this.gmtCreate);
        dest.writeString(this.gmtModified);
        dest.writeString(this.storageDate);
        dest.writeString(this.creator);
        dest.writeString(this.operator);
        dest.writeString(this.deliveryArrivalDate);
        dest.writeString(this.deliveryArrivalDateRange);
        dest.writeString(this.purchaseCode);
        dest.writeString(this.arrivalAccuracy);
        dest.writeString(this.arrivalOnTime);
        dest.writeString(this.agreementEffectDate);
        // The boolean travels as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeString(this.storageCode);
        dest.writeString(this.storageWarehouseName);
        dest.writeInt(this.rejectionStatus);
        // This is the last write; a field appended after it must be read after smallUnit in the
        // constructor.
        dest.writeString(this.smallUnit);
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled contents hold no file descriptors, which holds because every field
        // is a primitive or a string.
        return 0;
    }

    /**
     * Leaves every string null, the numbers 0 and isChecked false until setters or a mapper fill
     * them.
     */
    public RKDInfo() {
    }

    /**
     * Rebuilds an instance by reading each value back in writeToParcel's order. A mismatch may not
     * throw: swapping two readString calls silently swaps those values, while reading an int where
     * a string was written misaligns every later read.
     */
    protected RKDInfo(Parcel in) {
        // id comes first, read as a long to match writeLong.
        this.id = in.readLong();
        this.code = in.readString();
        this.contractDetailBillCode = in.readString();
        this.deliveryBillCode = in.readString();
        this.deliveryBillDetailCode = in.readString();
        this.deliverySerialNumber = in.readString();
        this.promissoryId = in.readString();
        this.deliveryOrderContractDetailId = in.readString();
        this.deliveryPurchaseOrderDetailId = in.readString();
        this.productGuid = in.readString();
        this.productName = in.readString();
        this.productBarCode = in.readString();
        // Mirrors the out-of-declaration position of the money write.
        this.money = in.readInt();
        this.productTaxScale = in.readString();
        this.productPrice = in.readString();
        this.settlementAmount = in.readString();
        this.inputSettlementAmount = in.readString();
        this.allowanceAmount = in.readString();
        this.storageAmount = in.readString();
        this.deliveryNum = in.readString();
        this.deliveryBoxNum = in.readString();
        this.batchBillNo = in.readString();
        this.deliveryActualNum = in.readString();
        this.settlementNum = in.readString();
        this.quantityCheckNum = in.readString();
        this.qualityStatus = in.readInt();
        this.deliveryProductionDate = in.readString();
        this.deliveryStatus = in.readInt();
        this.gmtCreate = in.readString();
        this.gmtModified = in.readString();
        this.storageDate = in.readString();
        this.creator = in.readString();
        this.operator = in.readString();
        this.deliveryArrivalDate = in.readString();
        this.deliveryArrivalDateRange = in.readString();
        this.purchaseCode = in.readString();
        this.arrivalAccuracy = in.readString();
        this.arrivalOnTime = in.readString();
        this.agreementEffectDate = in.readString();
        // Any non-zero byte restores true, matching the 1 written for true.
        this.isChecked = in.readByte() != 0;
        this.storageCode = in.readString();
        this.storageWarehouseName = in.readString();
        this.rejectionStatus = in.readInt();
        this.smallUnit = in.readString();
    }

    /**
     * Android rebuilds parcelled instances through a public static field that must be named
     * CREATOR; renaming or removing it makes unparcelling fail.
     */
    public static final Creator<RKDInfo> CREATOR = new Creator<RKDInfo>() {
        @Override
        public RKDInfo createFromParcel(Parcel source) {
            // Delegates to the protected constructor, so all reading logic lives in one place.
            return new RKDInfo(source);
        }

        @Override
        public RKDInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size, used when an array of this type is
            // unparcelled.
            return new RKDInfo[size];
        }
    };


}
