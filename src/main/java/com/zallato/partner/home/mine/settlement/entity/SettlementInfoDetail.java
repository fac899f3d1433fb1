/*
 * Holds a settlement lookup result as two lists: settlement header rows
 * (PartnerSettlementDTOListBean) and per-item detail rows (PartnerSettlementDetailDTOListBean).
 * Both nested types are plain field holders with matching getters and setters and no logic, so
 * every value is stored exactly as set. Detail rows carry the same settlementCode field as header
 * rows, which lets a caller group details under a header. Nothing here checks that the codes match
 * or that either list is present.
 */
package com.zallato.partner.home.mine.settlement.entity;

import java.util.List;

public class SettlementInfoDetail {

    /**
     * Header rows. This is null until setPartnerSettlementDTOList runs, so readers must handle
     * null as well as an empty list.
     */
    private List<PartnerSettlementDTOListBean> partnerSettlementDTOList;
    /**
     * Detail rows are kept in a separate flat list rather than nested under each header. This list
     * is also null until set.
     */
    private List<PartnerSettlementDetailDTOListBean> partnerSettlementDetailDTOList;

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this
     * object's contents.
     */
    public List<PartnerSettlementDTOListBean> getPartnerSettlementDTOList() {
        return partnerSettlementDTOList;
    }

    /**
     * Replaces the reference wholesale. Passing null clears the list rather than emptying it.
     */
    public void setPartnerSettlementDTOList(List<PartnerSettlementDTOListBean> partnerSettlementDTOList) {
        this.partnerSettlementDTOList = partnerSettlementDTOList;
    }

    public List<PartnerSettlementDetailDTOListBean> getPartnerSettlementDetailDTOList() {
        return partnerSettlementDetailDTOList;
    }

    public void setPartnerSettlementDetailDTOList(List<PartnerSettlementDetailDTOListBean> partnerSettlementDetailDTOList) {
        this.partnerSettlementDetailDTOList = partnerSettlementDetailDTOList;
    }

    /**
     * One settlement header. Primitive fields default to 0 and String fields to null when never
     * set, so a 0 id or status cannot be told apart from a missing value.
     */
    public static class PartnerSettlementDTOListBean {

        /**
         * The id is a long, so values beyond the int range survive a round trip.
         */
        private long id;
        private String settlementCode;
        /**
         * Status is a bare int code. This class defines no constants or checks for it, so any int
         * is accepted.
         */
        private int settlementStatus;
        /**
         * Held as a long, unlike the int amounts on detail rows, so a header figure can exceed
         * 2,147,483,647 while no single detail amount can.
         */
        private long invoiceAmount;
        /**
         * Creation and modification times are kept as raw strings. No format is parsed or checked
         * here.
         */
        private String gmtCreate;
        private String gmtModified;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getSettlementCode() {
            return settlementCode;
        }

        public void setSettlementCode(String settlementCode) {
            this.settlementCode = settlementCode;
        }

        public int getSettlementStatus() {
            return settlementStatus;
        }

        public void setSettlementStatus(int settlementStatus) {
            this.settlementStatus = settlementStatus;
        }

        public long getInvoiceAmount() {
            return invoiceAmount;
        }

        public void setInvoiceAmount(long invoiceAmount) {
            this.invoiceAmount = invoiceAmount;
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
    }

    /**
     * One line item of a settlement, with contract, storage, warehouse, supplier, product,
     * purchase and invoice data flattened into a single object.
     */
    public static class PartnerSettlementDetailDTOListBean {

        private long id;
        private String settlementDetailCode;
        /**
         * Same name as the header's settlementCode. It is the shared key for matching this row to
         * its header.
         */
        private String settlementCode;
        private String contractCode;
        private String contractEffectDate;
        private String storageCode;
        private String storageDetailCode;
        private String storageDate;
        /**
         * warehouseId is a String while supplierId is a long, so the two ids cannot be stored or
         * compared the same way.
         */
        private String warehouseId;
        private String warehouseCode;
        private int storageAmount;
        private String warehouseName;
        private long supplierId;
        private String supplierCode;
        private String supplierName;
        /**
         * The product is identified three ways (guid, bar code, name), all free-form Strings with
         * no checks.
         */
        private String productGuid;
        private String productBarCode;
        private String productName;
        private String purchaseCode;
        /**
         * Price and tax are Strings, not numbers, so any arithmetic with the int amount fields
         * first needs parsing. A malformed value only shows up at that point.
         */
        private String purchasePrice;
        private String tax;
        /**
         * settlementNum is an int count kept separately from storageAmount, and neither is derived
         * from the other.
         */
        private int settlementNum;
        private String firstCompanyCode;
        private String firstCompanyName;
        private String invoiceNumber;
        /**
         * The amount fields from here down are ints, default to 0 when absent and hold at most
         * 2,147,483,647 each. No relation between them, such as tax-free amount plus tax, is
         * computed or enforced in this class.
         */
        private int taxFreeAmount;
        private int taxFreeDailyDiscount;
        private int taxFreeRapidDiscount;
        private int taxAmount;
        private int invoiceAmount;
        private int settlementAmount;
        private int allowanceAmount;
        /**
         * Per-row status int, separate from the header's settlementStatus. The two are stored
         * independently and never reconciled here.
         */
        private int settlementDetailStatus;



        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getSettlementDetailCode() {
            return settlementDetailCode;
        }

        public void setSettlementDetailCode(String settlementDetailCode) {
            this.settlementDetailCode = settlementDetailCode;
        }

        public String getSettlementCode() {
            return settlementCode;
        }

        public void setSettlementCode(String settlementCode) {
            this.settlementCode = settlementCode;
        }

        public String getContractCode() {
            return contractCode;
        }

        public void setContractCode(String contractCode) {
            this.contractCode = contractCode;
        }

        public String getContractEffectDate() {
            return contractEffectDate;
        }

        public void setContractEffectDate(String contractEffectDate) {
            this.contractEffectDate = contractEffectDate;
        }

        public String getStorageCode() {
            return storageCode;
        }

        public void setStorageCode(String storageCode) {
            this.storageCode = storageCode;
        }

        public String getStorageDetailCode() {
            return storageDetailCode;
        }

        public void setStorageDetailCode(String storageDetailCode) {
            this.storageDetailCode = storageDetailCode;
        }

        public String getStorageDate() {
            return storageDate;
        }

        public void setStorageDate(String storageDate) {
            this.storageDate = storageDate;
        }

        public String getWarehouseId() {
            return warehouseId;
        }

        public void setWarehouseId(String warehouseId) {
            this.warehouseId = warehouseId;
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

        public long getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(long supplierId) {
            this.supplierId = supplierId;
        }

        public String getSupplierCode() {
            return supplierCode;
        }

        public void setSupplierCode(String supplierCode) {
            this.supplierCode = supplierCode;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public String getProductGuid() {
            return productGuid;
        }

        public void setProductGuid(String productGuid) {
            this.productGuid = productGuid;
        }

        public String getProductBarCode() {
            return productBarCode;
        }

        public void setProductBarCode(String productBarCode) {
            this.productBarCode = productBarCode;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getPurchaseCode() {
            return purchaseCode;
        }

        public void setPurchaseCode(String purchaseCode) {
            this.purchaseCode = purchaseCode;
        }

        public String getPurchasePrice() {
            return purchasePrice;
        }

        public void setPurchasePrice(String purchasePrice) {
            this.purchasePrice = purchasePrice;
        }

        public String getTax() {
            return tax;
        }

        public void setTax(String tax) {
            this.tax = tax;
        }

        public int getSettlementNum() {
            return settlementNum;
        }

        public void setSettlementNum(int settlementNum) {
            this.settlementNum = settlementNum;
        }

        public String getFirstCompanyCode() {
            return firstCompanyCode;
        }

        public void setFirstCompanyCode(String firstCompanyCode) {
            this.firstCompanyCode = firstCompanyCode;
        }

        public String getFirstCompanyName() {
            return firstCompanyName;
        }

        public void setFirstCompanyName(String firstCompanyName) {
            this.firstCompanyName = firstCompanyName;
        }

        public String getInvoiceNumber() {
            return invoiceNumber;
        }

        public void setInvoiceNumber(String invoiceNumber) {
            this.invoiceNumber = invoiceNumber;
        }

        public int getTaxFreeAmount() {
            return taxFreeAmount;
        }

        public void setTaxFreeAmount(int taxFreeAmount) {
            this.taxFreeAmount = taxFreeAmount;
        }

        public int getTaxFreeDailyDiscount() {
            return taxFreeDailyDiscount;
        }

        public void setTaxFreeDailyDiscount(int taxFreeDailyDiscount) {
            this.taxFreeDailyDiscount = taxFreeDailyDiscount;
        }

        public int getTaxFreeRapidDiscount() {
            return taxFreeRapidDiscount;
        }

        public void setTaxFreeRapidDiscount(int taxFreeRapidDiscount) {
            this.taxFreeRapidDiscount = taxFreeRapidDiscount;
        }

        public int getTaxAmount() {
            return taxAmount;
        }

        public void setTaxAmount(int taxAmount) {
            this.taxAmount = taxAmount;
        }

        public int getInvoiceAmount() {
            return invoiceAmount;
        }

        public void setInvoiceAmount(int invoiceAmount) {
            this.invoiceAmount = invoiceAmount;
        }

        public int getSettlementAmount() {
            return settlementAmount;
        }

        public void setSettlementAmount(int settlementAmount) {
            this.settlementAmount = settlementAmount;
        }

        public int getStorageAmount() {
            return storageAmount;
        }

        public void setStorageAmount(int storageAmount) {
            this.storageAmount = storageAmount;
        }

        public int getAllowanceAmount() {
            return allowanceAmount;
        }

        public void setAllowanceAmount(int allowanceAmount) {
            this.allowanceAmount = allowanceAmount;
        }

        public int getSettlementDetailStatus() {
            return settlementDetailStatus;
        }

        public void setSettlementDetailStatus(int settlementDetailStatus) {
            this.settlementDetailStatus = settlementDetailStatus;
        }
    }
}
