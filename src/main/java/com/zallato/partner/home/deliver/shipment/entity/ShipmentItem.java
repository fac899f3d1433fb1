/*
 * Holds one shipment's header values, sharing most of ShipmentBill's header fields, adding box and
 * quantity totals, a storage date and an int quality status, and carrying no line-item list.
 * Values are text except qualityStatus, and each getter and setter touches only its own field. Two
 * getters, for the planned and actual total quantities, replace null with "--"; every other getter
 * returns what was set, null included.
 */
package com.zallato.partner.home.deliver.shipment.entity;

/**
 * Only the implicit no-argument constructor exists, so qualityStatus starts at 0 and every String
 * field starts as null.
 */
public class ShipmentItem {
	private String entityWarehouseName;

	/**
	 * Kept separately from deliverTotalBox; no method derives one from the other or checks that
	 * the inbound count stays within the total.
	 */
	private String deliverInBoundTotalBox;

	private String deliverTotalBox;

	/**
	 * An int, so it can never be absent: an unset status reads as 0, which cannot be told apart
	 * from a status explicitly set to 0.
	 */
	private int qualityStatus;

	/**
	 * May be stored as null; only its getter substitutes "--".
	 */
	private String deliverTotalNum;

	private String deliverActualTotalNum;

	/**
	 * Free text with no format check; no method relates it to the arrival date fields.
	 */
	private String storageDate;

    private String id;

    private String bizType;

    private String extAtt;

    private String deliveryBillCode;

    private String deliverySupplierId;

    private String warehouseCode;

    private String warehouseName;

    private String deliveryArrivalDate;

    private String deliveryArrivalDateRange;

    private String deliveryDriverName;

    private String deliveryDriverMobile;

    private String deliveryPlateNumber;

    private String deliverySupplierRemark;

	/**
	 * Unlike ShipmentBill, the receiver getters here return null rather than "" when unset, so
	 * copying values between the two types changes how a missing receiver reads.
	 */
	private String deliveryReceiverMobile;

	private String deliveryReceiverName;

    private String deliveryPushStatus;

    private String deliveryCpPushStatus;

    private String deliveryBillStatus;

    private String deliveryDutyUserId;

    private String deliveryDutyUserName;

    private String deliveryDutyTime;

    /**
     * Audit values are only carried; no setter here updates them as a side effect.
     */
    private String gmtCreate;

    private String gmtModified;

    private String rowVersion;

    private String rowStatus;

    private String creator;

    private String operator;

	public String getEntityWarehouseName() {
		return entityWarehouseName;
	}

	public void setEntityWarehouseName(String entityWarehouseName) {
		this.entityWarehouseName = entityWarehouseName;
	}

	public String getDeliverInBoundTotalBox() {
		return deliverInBoundTotalBox;
	}

	public void setDeliverInBoundTotalBox(String deliverInBoundTotalBox) {
		this.deliverInBoundTotalBox = deliverInBoundTotalBox;
	}

	public String getDeliverTotalBox() {
		return deliverTotalBox;
	}

	public void setDeliverTotalBox(String deliverTotalBox) {
		this.deliverTotalBox = deliverTotalBox;
	}

	public int getQualityStatus() {
		return qualityStatus;
	}

	/**
	 * Accepts any int, including negative values; no range is checked.
	 */
	public void setQualityStatus(int qualityStatus) {
		this.qualityStatus = qualityStatus;
	}

	public String getDeliverTotalNum() {
		// Returns "--" for an unset total, so a caller that parses the result must check for that
		// text first; for example Integer.parseInt("--") throws NumberFormatException.
		return deliverTotalNum == null ? "--" : deliverTotalNum;
	}

	public void setDeliverTotalNum(String deliverTotalNum) {
		this.deliverTotalNum = deliverTotalNum;
	}

	public String getDeliverActualTotalNum() {
		// Same "--" fallback as the planned total; a stored empty string is returned as is, not
		// replaced.
		return deliverActualTotalNum == null ? "--" : deliverActualTotalNum;
	}

	public void setDeliverActualTotalNum(String deliverActualTotalNum) {
		this.deliverActualTotalNum = deliverActualTotalNum;
	}

	public String getStorageDate() {
		return storageDate;
	}

	public void setStorageDate(String storageDate) {
		this.storageDate = storageDate;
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

    public String getDeliveryBillCode() {
        return deliveryBillCode;
    }

    public void setDeliveryBillCode(String deliveryBillCode) {
        this.deliveryBillCode = deliveryBillCode;
    }

    public String getDeliverySupplierId() {
        return deliverySupplierId;
    }

    public void setDeliverySupplierId(String deliverySupplierId) {
        this.deliverySupplierId = deliverySupplierId;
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

    public String getDeliveryDriverName() {
        return deliveryDriverName;
    }

    public void setDeliveryDriverName(String deliveryDriverName) {
        this.deliveryDriverName = deliveryDriverName;
    }

    public String getDeliveryDriverMobile() {
        return deliveryDriverMobile;
    }

    public void setDeliveryDriverMobile(String deliveryDriverMobile) {
        this.deliveryDriverMobile = deliveryDriverMobile;
    }

    public String getDeliveryPlateNumber() {
        return deliveryPlateNumber;
    }

    public void setDeliveryPlateNumber(String deliveryPlateNumber) {
        this.deliveryPlateNumber = deliveryPlateNumber;
    }

    public String getDeliverySupplierRemark() {
        return deliverySupplierRemark;
    }

    public void setDeliverySupplierRemark(String deliverySupplierRemark) {
        this.deliverySupplierRemark = deliverySupplierRemark;
    }

	public String getDeliveryReceiverMobile() {
		// Returns null when unset, with no fallback, unlike the matching getter in ShipmentBill.
		return deliveryReceiverMobile;
	}

	public void setDeliveryReceiverMobile(String deliveryReceiverMobile) {
		this.deliveryReceiverMobile = deliveryReceiverMobile;
	}

	public String getDeliveryReceiverName() {
		return deliveryReceiverName;
	}

	public void setDeliveryReceiverName(String deliveryReceiverName) {
		this.deliveryReceiverName = deliveryReceiverName;
	}

	public String getDeliveryPushStatus() {
		return deliveryPushStatus;
	}

	public void setDeliveryPushStatus(String deliveryPushStatus) {
		this.deliveryPushStatus = deliveryPushStatus;
	}

	public String getDeliveryCpPushStatus() {
        return deliveryCpPushStatus;
    }

    public void setDeliveryCpPushStatus(String deliveryCpPushStatus) {
        this.deliveryCpPushStatus = deliveryCpPushStatus;
    }

    public String getDeliveryBillStatus() {
        // Plain text with no allowed set enforced, so any value, including null, comes back
        // exactly as set.
        return deliveryBillStatus;
    }

    public void setDeliveryBillStatus(String deliveryBillStatus) {
        this.deliveryBillStatus = deliveryBillStatus;
    }

    public String getDeliveryDutyUserId() {
        return deliveryDutyUserId;
    }

    public void setDeliveryDutyUserId(String deliveryDutyUserId) {
        this.deliveryDutyUserId = deliveryDutyUserId;
    }

    public String getDeliveryDutyUserName() {
        return deliveryDutyUserName;
    }

    public void setDeliveryDutyUserName(String deliveryDutyUserName) {
        this.deliveryDutyUserName = deliveryDutyUserName;
    }

    public String getDeliveryDutyTime() {
        return deliveryDutyTime;
    }

    public void setDeliveryDutyTime(String deliveryDutyTime) {
        this.deliveryDutyTime = deliveryDutyTime;
    }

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

    public String getRowVersion() {
        return rowVersion;
    }

    public void setRowVersion(String rowVersion) {
        this.rowVersion = rowVersion;
    }

    public String getRowStatus() {
        return rowStatus;
    }

    public void setRowStatus(String rowStatus) {
        this.rowStatus = rowStatus;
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
}
