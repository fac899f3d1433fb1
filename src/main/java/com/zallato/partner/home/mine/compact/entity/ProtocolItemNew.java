/*
 * Holds one product's contract data as a plain data object: a product identified by GUID, bar code
 * and name, its quantities, and a list of order contracts, each an OrderContractMasterDTO. Every
 * field is a String except the list and the display flag, so no parsing, validation or defaulting
 * happens here. Callers set values through the setters and read them back unchanged. The only
 * field with a non-null default is isShowIng, which starts false.
 */
package com.zallato.partner.home.mine.compact.entity;

import java.util.List;

public class ProtocolItemNew {
    /**
     * Null until setOrderContractMasterDTOList is called; the setter stores the caller's list
     * reference, so later changes to that list show through this object.
     */
    private List<OrderContractMasterDTO> orderContractMasterDTOList;
    /**
     * Order contract number kept as text, so leading zeros or non-numeric characters pass through
     * exactly as given.
     */
    private String orderContractNum;
    private String productBarCode;
    private String productGuid;
    private String productName;
    /**
     * Total and remaining quantities are both Strings; any arithmetic on them, such as totalNum
     * minus totalSurplusNum, needs the caller to parse them first and to handle null or
     * non-numeric text.
     */
    private String totalNum;
    private String totalSurplusNum;
    /**
     * A display toggle rather than contract data; it starts false and, unlike the other fields,
     * can never be null.
     */
    private boolean isShowIng = false;

    /**
     * Under JavaBean naming this getter and setSowIng's counterpart setShowIng form a boolean
     * property named showIng.
     */
    public boolean isShowIng() {
        return isShowIng;
    }

    public void setShowIng(boolean isShowIng) {
        this.isShowIng = isShowIng;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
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

    public String getOrderContractNum() {
        return orderContractNum;
    }

    public void setOrderContractNum(String orderContractNum) {
        this.orderContractNum = orderContractNum;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getTotalSurplusNum() {
        return totalSurplusNum;
    }

    public void setTotalSurplusNum(String totalSurplusNum) {
        this.totalSurplusNum = totalSurplusNum;
    }

    /**
     * Returns the stored reference itself, so it is null when nothing was set, and changes made
     * through it alter this object's list.
     */
    public List<OrderContractMasterDTO> getOrderContractMasterDTOList() {
        return orderContractMasterDTOList;
    }

    public void setOrderContractMasterDTOList(List<OrderContractMasterDTO> orderContractMasterDTOList) {
        this.orderContractMasterDTOList = orderContractMasterDTOList;
    }

    /**
     * Non-static inner class: each instance carries a reference to an enclosing ProtocolItemNew,
     * so it is created as outer.new OrderContractMasterDTO() and cannot exist without one. Its
     * fields describe one order contract and, like the outer class, are all plain Strings.
     */
    public class OrderContractMasterDTO {
        private String accountDay;
        private String agreementType;
        private String approveStatus;
        private String bizType;
        private String closeStatus;
        private String companyName;
        /**
         * Contract amount as text; no numeric scale or currency handling is applied here.
         */
        private String contractSumMoney;
        private String creator;
        /**
         * Dates and timestamps in this class, including effectBeginDate, effectEndDate, openDate,
         * gmtCreate and gmtModified, are stored exactly as received with no format enforced, so
         * any comparison or formatting needs parsing by the caller.
         */
        private String effectBeginDate;
        private String effectEndDate;
        private String electronicSeal;
        /**
         * Stored as a plain String; nothing here checks that it is a well-formed URL.
         */
        private String fileUrl;
        /**
         * Identifier of a related frame contract, kept as a String like every other id field in
         * this class.
         */
        private String frameContractMasterId;
        private String gmtCreate;
        private String gmtModified;
        private String id;
        private String openDate;
        private String orderContractBillNo;
        private String orderContractType;
        private String payType;
        /**
         * Priority is text, so ordering by it as a String puts "10" before "9" unless the caller
         * converts it to a number first.
         */
        private String priority;
        private String qualityConvention;
        private String secondPartyCode;
        private String secondPartyId;
        /**
         * status, closeStatus and approveStatus are separate free-text fields; no code here
         * relates them to each other or restricts their values.
         */
        private String status;

        /**
         * Each accessor pair below only reads or writes its field, with no copying, trimming or
         * null checks.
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

        public String getFrameContractMasterId() {
            return frameContractMasterId;
        }

        public void setFrameContractMasterId(String frameContractMasterId) {
            this.frameContractMasterId = frameContractMasterId;
        }

        public String getSecondPartyId() {
            return secondPartyId;
        }

        public void setSecondPartyId(String secondPartyId) {
            this.secondPartyId = secondPartyId;
        }

        public String getSecondPartyCode() {
            return secondPartyCode;
        }

        public void setSecondPartyCode(String secondPartyCode) {
            this.secondPartyCode = secondPartyCode;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getOrderContractBillNo() {
            return orderContractBillNo;
        }

        public void setOrderContractBillNo(String orderContractBillNo) {
            this.orderContractBillNo = orderContractBillNo;
        }

        public String getEffectBeginDate() {
            return effectBeginDate;
        }

        public void setEffectBeginDate(String effectBeginDate) {
            this.effectBeginDate = effectBeginDate;
        }

        public String getEffectEndDate() {
            return effectEndDate;
        }

        public void setEffectEndDate(String effectEndDate) {
            this.effectEndDate = effectEndDate;
        }

        public String getOpenDate() {
            return openDate;
        }

        public void setOpenDate(String openDate) {
            this.openDate = openDate;
        }

        public String getQualityConvention() {
            return qualityConvention;
        }

        public void setQualityConvention(String qualityConvention) {
            this.qualityConvention = qualityConvention;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getAccountDay() {
            return accountDay;
        }

        public void setAccountDay(String accountDay) {
            this.accountDay = accountDay;
        }

        public String getOrderContractType() {
            return orderContractType;
        }

        public void setOrderContractType(String orderContractType) {
            this.orderContractType = orderContractType;
        }

        public String getAgreementType() {
            return agreementType;
        }

        public void setAgreementType(String agreementType) {
            this.agreementType = agreementType;
        }

        public String getContractSumMoney() {
            return contractSumMoney;
        }

        public void setContractSumMoney(String contractSumMoney) {
            this.contractSumMoney = contractSumMoney;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public String getElectronicSeal() {
            return electronicSeal;
        }

        public void setElectronicSeal(String electronicSeal) {
            this.electronicSeal = electronicSeal;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCloseStatus() {
            return closeStatus;
        }

        public void setCloseStatus(String closeStatus) {
            this.closeStatus = closeStatus;
        }

        public String getApproveStatus() {
            return approveStatus;
        }

        public void setApproveStatus(String approveStatus) {
            this.approveStatus = approveStatus;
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

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public String getPriority() {
            return priority;
        }

        public void setPriority(String priority) {
            this.priority = priority;
        }
    }
}
