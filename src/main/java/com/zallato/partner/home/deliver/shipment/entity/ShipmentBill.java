/*
 * Holds one shipment bill as plain fields with getters and setters, plus a list of line items of
 * the nested ProductDetail type. Almost every value is kept as a String, including ids, dates,
 * counts and statuses, so parsing and validation must happen wherever values are produced or
 * consumed, not here. Four getters, for the purchase user's name and mobile and the receiver's
 * name and mobile, turn a null field into an empty string; every other getter returns the field
 * exactly as set, null included. No method reads another field, so fields may be set in any order
 * and any may be left unset.
 */
package com.zallato.partner.home.deliver.shipment.entity;

import java.util.List;

/**
 * No constructor is declared, so only the implicit no-argument one exists and every field,
 * including the detail list, starts as null.
 */
public class ShipmentBill {
	/**
	 * Kept apart from warehouseName and warehouseCode; nothing in this class links these three
	 * values or checks them against each other.
	 */
	private String entityWarehouseName;

	/**
	 * May be stored as null; only its getter turns that into an empty string, so code inside this
	 * class that reads the field directly still sees null.
	 */
	private String purchaseUserName;

	private String purchaseUserMobile;

	/**
	 * Unlike the purchase and receiver values, this has no null fallback, so an unset address
	 * comes back as null.
	 */
	private String warehouseAddress;

	private String partnerName;

	/**
	 * Held as text rather than a number, so an id of any format is accepted and no numeric range
	 * or overflow applies.
	 */
	private String id;

	private String bizType;

	/**
	 * Opaque text carried through unchanged; this class never reads or interprets its contents.
	 */
	private String extAtt;

	private String deliveryBillCode;

	private String deliverySupplierId;

	private String warehouseCode;

	private String warehouseName;

	/**
	 * Free text with no format check, so a malformed date is stored and returned unchanged.
	 */
	private String deliveryArrivalDate;

	/**
	 * Stored independently of deliveryArrivalDate; nothing here keeps the two consistent, so one
	 * can be set while the other stays null.
	 */
	private String deliveryArrivalDateRange;

	/**
	 * Driver name, mobile and plate number are separate fields with no check that they are set
	 * together; any subset may be null.
	 */
	private String deliveryDriverName;

	private String deliveryDriverMobile;

	private String deliveryPlateNumber;

	private String deliverySupplierRemark;

	private String deliveryReceiverMobile;

	private String deliveryReceiverName;

	/**
	 * Status values are plain strings with no allowed set enforced, so any text, including null,
	 * is accepted by the setter.
	 */
	private String deliveryPushStatus;

	private String deliveryCpPushStatus;

	/**
	 * Changing this status does not touch the push statuses or any other field; each status moves
	 * only through its own setter.
	 */
	private String deliveryBillStatus;

	private String deliveryDutyUserId;

	/**
	 * Stored separately from deliveryDutyUserId, so a name and an id that do not match each other
	 * are both kept as given.
	 */
	private String deliveryDutyUserName;

	private String deliveryDutyTime;

    /**
     * Audit values are only carried: no setter in this class updates them, so for example changing
     * deliveryBillStatus leaves gmtModified as it was.
     */
    private String gmtCreate;

    private String gmtModified;

    /**
     * Held as text, so under String.compareTo "10" orders before "9"; comparing versions by order
     * needs parsing first.
     */
    private String rowVersion;

    private String rowStatus;

    private String creator;

    private String operator;

	/**
	 * Null until its setter is called, so code that iterates it must handle null. Its elements are
	 * instances of the inner ProductDetail class below.
	 */
	private List<ProductDetail> partnerDeliverDetailDTOList;

	public String getEntityWarehouseName() {
		return entityWarehouseName;
	}

	public void setEntityWarehouseName(String entityWarehouseName) {
		this.entityWarehouseName = entityWarehouseName;
	}

	/**
	 * Returns "" instead of null, so callers can concatenate or call String methods without a null
	 * check; an empty string that was set on purpose looks the same as an unset field.
	 */
	public String getPurchaseUserName() {
		return purchaseUserName == null ? "" :purchaseUserName;
	}

	public void setPurchaseUserName(String purchaseUserName) {
		this.purchaseUserName = purchaseUserName;
	}

	/**
	 * Same empty-string fallback as the purchase user's name; any other text, including blanks
	 * such as " ", is returned unchanged.
	 */
	public String getPurchaseUserMobile() {
		return purchaseUserMobile == null ? "" :purchaseUserMobile;
	}

	public void setPurchaseUserMobile(String purchaseUserMobile) {
		this.purchaseUserMobile = purchaseUserMobile;
	}

	public String getWarehouseAddress() {
		return warehouseAddress;
	}

	public void setWarehouseAddress(String warehouseAddress) {
		this.warehouseAddress = warehouseAddress;
	}

	public String getPartnerName() {
		return partnerName;
	}

	public void setPartnerName(String partnerName) {
		this.partnerName = partnerName;
	}

	/**
	 * Returns null when unset; no id is generated here.
	 */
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

    /**
     * Returns the stored text as is; no conversion to a date type happens.
     */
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

	/**
	 * Same empty-string fallback as the purchase user getters, so a missing receiver mobile reads
	 * as "".
	 */
	public String getDeliveryReceiverMobile() {
		return deliveryReceiverMobile == null ? "" : deliveryReceiverMobile;
	}

	public void setDeliveryReceiverMobile(String deliveryReceiverMobile) {
		this.deliveryReceiverMobile = deliveryReceiverMobile;
	}

	/**
	 * Falls back to "" like the receiver mobile getter above, so both receiver fields read as
	 * empty strings when unset.
	 */
	public String getDeliveryReceiverName() {
		return deliveryReceiverName == null ? "" : deliveryReceiverName;
	}

	public void setDeliveryReceiverName(String deliveryReceiverName) {
		this.deliveryReceiverName = deliveryReceiverName;
	}

	/**
	 * Returns null when unset, unlike the four defaulted getters.
	 */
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

	/**
	 * Returns the stored list reference itself, not a copy, so adding or removing items through
	 * the result changes this bill's list.
	 */
	public List<ProductDetail> getPartnerDeliverDetailDTOList() {
		return partnerDeliverDetailDTOList;
	}

	/**
	 * Keeps the caller's list reference rather than copying it; later changes the caller makes to
	 * that list show up here, and passing null clears the list.
	 */
	public void setPartnerDeliverDetailDTOList(List<ProductDetail> partnerDeliverDetailDTOList) {
		this.partnerDeliverDetailDTOList = partnerDeliverDetailDTOList;
	}


    /**
     * A non-static inner class, so each instance needs an enclosing ShipmentBill and is created as
     * bill.new ProductDetail(); it cannot be built from a no-argument constructor alone.
     */
    public class ProductDetail {
        /**
         * Several field names repeat the bill's own (id, deliveryBillCode, arrival dates, audit
         * values), but each detail keeps its own values and nothing copies or syncs them from the
         * outer bill.
         */
        private String id;

        private String bizType;

        private String extAtt;

        /**
         * Nothing checks that this matches the enclosing bill's deliveryBillCode, so a detail can
         * carry a different code from its bill.
         */
        private String deliveryBillCode;

        private String deliveryBillDetailCode;

        private String deliverySerialNumber;

        private String promissoryId;

        /**
         * The contract detail id and purchase order detail id are independent strings; either may
         * be null without affecting the other.
         */
        private String deliveryOrderContractDetailId;

        private String deliveryPurchaseOrderDetailId;

        private String productGuid;

        private String productName;

        private String productBarCode;//商品标识SKU

        /**
         * Quantities are strings, so comparing deliveryNum with deliveryActualNum needs parsing
         * first, and a non-numeric value such as "abc" is not rejected here.
         */
        private String deliveryNum;

        private String deliveryBoxNum;

        private String deliveryActualNum;

        /**
         * Free text with no date format check, like the other date fields.
         */
        private String deliveryProductionDate;

        private String deliveryStatus;

        private String deliveryDutyUserId;

        private String deliveryDutyName;

        private String deliveryDutyDatetime;

        private String gmtCreate;

        private String gmtModified;

        private String rowVersion;

        private String rowStatus;

        private String creator;

        private String operator;

        /**
         * Kept separately from deliveryBoxNum; no method derives one from the other.
         */
        private String storageBoxNum;

        private String sensoryTestReport;

        private String physicoTestReport;

        private String qualityPeriod;

        /**
         * A String here, whereas ShipmentItem keeps qualityStatus as an int; moving a value
         * between them needs parsing, and parsing null or non-numeric text throws
         * NumberFormatException.
         */
        private String qualityStatus;

		/**
		 * This detail's own arrival date; it can differ from the bill-level arrival date since
		 * nothing keeps them in step.
		 */
		private String deliveryArrivalDate;

		private String deliveryArrivalDateRange;

        private String purchaseCode;


		/**
		 * Every getter in ProductDetail returns its field as stored, so unset values come back as
		 * null, unlike the bill's defaulted getters.
		 */
		public String getDeliveryActualNum() {
			return deliveryActualNum;
		}

		public void setDeliveryActualNum(String deliveryActualNum) {
			this.deliveryActualNum = deliveryActualNum;
		}

		public String getStorageBoxNum() {
			return storageBoxNum;
		}

		public void setStorageBoxNum(String storageBoxNum) {
			this.storageBoxNum = storageBoxNum;
		}

		public String getSensoryTestReport() {
			return sensoryTestReport;
		}

		public void setSensoryTestReport(String sensoryTestReport) {
			this.sensoryTestReport = sensoryTestReport;
		}

		public String getPhysicoTestReport() {
			return physicoTestReport;
		}

		public void setPhysicoTestReport(String physicoTestReport) {
			this.physicoTestReport = physicoTestReport;
		}

		public String getQualityPeriod() {
			return qualityPeriod;
		}

		public void setQualityPeriod(String qualityPeriod) {
			this.qualityPeriod = qualityPeriod;
		}

		public String getQualityStatus() {
			return qualityStatus;
		}

		public void setQualityStatus(String qualityStatus) {
			this.qualityStatus = qualityStatus;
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

		/**
		 * Returns the identifier text unchanged; no format or uniqueness check is applied.
		 */
		public String getProductBarCode() {
			return productBarCode;
		}

		public void setProductBarCode(String productBarCode) {
			this.productBarCode = productBarCode;
		}

		public String getDeliveryNum() {
			return deliveryNum;
		}

		public void setDeliveryNum(String deliveryNum) {
			this.deliveryNum = deliveryNum;
		}

		public String getDeliveryBoxNum() {
			return deliveryBoxNum;
		}

		public void setDeliveryBoxNum(String deliveryBoxNum) {
			this.deliveryBoxNum = deliveryBoxNum;
		}

		public String getDeliveryProductionDate() {
			return deliveryProductionDate;
		}

		public void setDeliveryProductionDate(String deliveryProductionDate) {
			this.deliveryProductionDate = deliveryProductionDate;
		}

		public String getDeliveryStatus() {
			return deliveryStatus;
		}

		public void setDeliveryStatus(String deliveryStatus) {
			this.deliveryStatus = deliveryStatus;
		}

		public String getDeliveryDutyUserId() {
			return deliveryDutyUserId;
		}

		public void setDeliveryDutyUserId(String deliveryDutyUserId) {
			this.deliveryDutyUserId = deliveryDutyUserId;
		}

		public String getDeliveryDutyName() {
			return deliveryDutyName;
		}

		public void setDeliveryDutyName(String deliveryDutyName) {
			this.deliveryDutyName = deliveryDutyName;
		}

		public String getDeliveryDutyDatetime() {
			return deliveryDutyDatetime;
		}

		public void setDeliveryDutyDatetime(String deliveryDutyDatetime) {
			this.deliveryDutyDatetime = deliveryDutyDatetime;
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

		/**
		 * Text like the bill's rowVersion, so ordering versions by String comparison gives wrong
		 * results for values such as "10" and "9".
		 */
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

		/**
		 * Only this detail carries a purchase code; the outer bill has no matching field.
		 */
		public String getPurchaseCode() {
			return purchaseCode;
		}

		public void setPurchaseCode(String purchaseCode) {
			this.purchaseCode = purchaseCode;
		}
	}
}
