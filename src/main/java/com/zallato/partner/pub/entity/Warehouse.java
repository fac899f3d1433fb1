/*
 * Holds one warehouse record as a plain mutable bean: location text (province, city, district,
 * address), several names and codes, and integer ordering, type and status values. Each field has
 * a getter and setter that copy the value straight through with no checks or conversion. It
 * implements Serializable so instances can be written out and read back by Java serialization.
 */
package com.zallato.partner.pub.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; adding, removing
 * or retyping a field changes that value and makes previously serialized instances unreadable.
 */
public class Warehouse implements Serializable{
	/**
	 * Both id and warehouseId are separate long fields; an instance that is never given either
	 * reports 0, so 0 cannot be told apart from an unset value.
	 */
	private long id;
	private long warehouseId;
	private String warehouseName;
	private String province;
	private String city;
	private String district;
	private String address;
	/**
	 * Primitive int fields such as this one and the status fields below start at 0 and are never
	 * null, unlike the String fields, which stay null until a setter assigns them.
	 */
	private int orderNum;
	private int stockType;
	private String billNoKey;
	private String warehouseShortName;
	private String regionWarehouseName;
	private String agentWarehouseCode;
	private int outStatus;
	private String regionWarehouseCode;
	private int wmsAutoStatus;
	private int batchStatus;
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public int getOrderNum() {
		return orderNum;
	}
	public void setOrderNum(int orderNum) {
		this.orderNum = orderNum;
	}
	public String getWarehouseName() {
		return warehouseName;
	}
	public void setWarehouseName(String warehouseName) {
		this.warehouseName = warehouseName;
	}
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getRegionWarehouseName() {
		return regionWarehouseName;
	}
	public void setRegionWarehouseName(String regionWarehouseName) {
		this.regionWarehouseName = regionWarehouseName;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public int getStockType() {
		return stockType;
	}
	public void setStockType(int stockType) {
		this.stockType = stockType;
	}
	public String getBillNoKey() {
		return billNoKey;
	}
	public void setBillNoKey(String billNoKey) {
		this.billNoKey = billNoKey;
	}
	public long getWarehouseId() {
		return warehouseId;
	}
	public void setWarehouseId(long warehouseId) {
		this.warehouseId = warehouseId;
	}
	public String getWarehouseShortName() {
		return warehouseShortName;
	}
	public void setWarehouseShortName(String warehouseShortName) {
		this.warehouseShortName = warehouseShortName;
	}
	public String getDistrict() {
		return district;
	}
	public void setDistrict(String district) {
		this.district = district;
	}
	public String getAgentWarehouseCode() {
		return agentWarehouseCode;
	}
	public void setAgentWarehouseCode(String agentWarehouseCode) {
		this.agentWarehouseCode = agentWarehouseCode;
	}
	public int getOutStatus() {
		return outStatus;
	}
	public void setOutStatus(int outStatus) {
		this.outStatus = outStatus;
	}
	public String getRegionWarehouseCode() {
		return regionWarehouseCode;
	}
	public void setRegionWarehouseCode(String regionWarehouseCode) {
		this.regionWarehouseCode = regionWarehouseCode;
	}
	public int getWmsAutoStatus() {
		return wmsAutoStatus;
	}
	public void setWmsAutoStatus(int wmsAutoStatus) {
		this.wmsAutoStatus = wmsAutoStatus;
	}
	public int getBatchStatus() {
		return batchStatus;
	}
	public void setBatchStatus(int batchStatus) {
		this.batchStatus = batchStatus;
	}

}
