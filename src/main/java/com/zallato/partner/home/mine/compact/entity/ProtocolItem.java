/*
 * Carries one protocol record: about forty string fields for parties, dates, money, payment,
 * cancellation, status and signature images, plus a nested contract detail object and a list of
 * delivery product rows. Each field has a plain getter and setter with no parsing, so amounts and
 * dates stay strings and callers do any conversion. Only the two quantity totals are defaulted;
 * every other getter returns null when its field was never set.
 */
package com.zallato.partner.home.mine.compact.entity;

import java.util.List;

/**
 * 协议实体bean
 */
public class ProtocolItem {
    /**
     * All dates and times here are kept as strings in whatever format was supplied; nothing in
     * this class compares or parses them.
     */
    private String dutyDatetime;
    private String protocolType;
    private String qualityConvention;
    private String frameContractCode;
    private String dutyUserId;
    private String secondPartyCompanyName;
    /**
     * Money, proportion and count fields are strings too, so any arithmetic on them needs explicit
     * parsing by the caller, which must handle null and non-numeric text.
     */
    private String contractSumMoney;
    private String payType;
    /**
     * cancelType, cancelBeginDate and cancelEndDate are independent values; the class does not
     * check that the begin date precedes the end date.
     */
    private String cancelType;
    private String accountDay;
    private String bizType;
    private String agreementUrl;
    private String id;
    private String secondPartyId;
    private String extAtt;
    private String prePayProportion;
    private String prePayType;
    /**
     * protocolStatus, status and approveStatus are three separate fields with no link between them
     * here, so setting one leaves the others unchanged.
     */
    private String protocolStatus;
    private String closeDate;
    private String cancelBeginDate;
    private String dutyUserName;
    private String protocolCode;
    /**
     * prePayProportion, prePayMoney, prePayType and prePayDay are stored side by side; neither
     * amount is computed from the other.
     */
    private String prePayDay;
    private String companyName;
    private String effectBeginDate;
    private String orderContractBillNo;
    private String payMoneyMonth;
    private String fileUrl;
    private String prePayMoney;
    private String effectEndDate;
    private String cancelEndDate;
    private String gmtCreate;
    private String gmtModified;
    private String memo;//说明

    /**
     * The image fields hold whatever reference string was supplied; this class does not load or
     * validate them.
     */
    private String signUrl ;//签名图片
    private String closeSignUrl;//终止签名图片
    private String electronicSeal;//公章签名图片
    private String approveStatus;//审批状态

    /**
     * Getter and setter pairs in this class are plain field access with no side effects, so
     * setting the same value twice changes nothing.
     */
    public String getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(String approveStatus) {
        this.approveStatus = approveStatus;
    }

    public String getCloseSignUrl() {
        return closeSignUrl;
    }

    public void setCloseSignUrl(String closeSignUrl) {
        this.closeSignUrl = closeSignUrl;
    }

    public String getElectronicSeal() {
        return electronicSeal;
    }

    public void setElectronicSeal(String electronicSeal) {
        this.electronicSeal = electronicSeal;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }

    private String status;//协议状态

    private String closingLetter;//终止信
    private String totalRemainNum;//剩余总数
    private String totalNum;//总数
    private String productNames;//商品名称
    /**
     * sumProgress is stored as given; it is not computed from totalNum and totalRemainNum.
     */
    private String sumProgress;//履约进度

    /**
     * May be null when the record carries no contract details, so callers must check it before
     * reading nested values.
     */
    private ContractExclusiveInfo frameContractMasterAndExclusiveDTO;//合同详情信息
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getClosingLetter() {
        return closingLetter;
    }

    public void setClosingLetter(String closingLetter) {
        this.closingLetter = closingLetter;
    }

    public String getTotalRemainNum() {
        // Returns "0" instead of null so callers can show or parse the remaining count without a
        // null check; an empty string is still passed through unchanged.
        return totalRemainNum == null ? "0" : totalRemainNum;
    }

    public void setTotalRemainNum(String totalRemainNum) {
        this.totalRemainNum = totalRemainNum;
    }

    public String getTotalNum() {
        // Uses the same defaulting as getTotalRemainNum: an unset total reads as "0", while any
        // set value, even a non-numeric one, comes back as is.
        return totalNum == null ? "0" : totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * A single string rather than a list, so any separator between names is whatever the supplied
     * value contains.
     */
    public String getProductNames() {
        return productNames;
    }

    public void setProductNames(String productNames) {
        this.productNames = productNames;
    }

    public String getSumProgress() {
        return sumProgress;
    }

    public void setSumProgress(String sumProgress) {
        this.sumProgress = sumProgress;
    }

    public String getCloseDate() {
        return closeDate;
    }

    public void setCloseDate(String closeDate) {
        this.closeDate = closeDate;
    }

    /**
     * Returns the nested object itself, so changes made through it are visible in this record.
     */
    public ContractExclusiveInfo getFrameContractMasterAndExclusiveDTO() {
        return frameContractMasterAndExclusiveDTO;
    }

    public void setFrameContractMasterAndExclusiveDTO(ContractExclusiveInfo frameContractMasterAndExclusiveDTO) {
        this.frameContractMasterAndExclusiveDTO = frameContractMasterAndExclusiveDTO;
    }

    /**
     * Holds the same ProtocolProductItem type that ProtocolDetailProductAdapter renders; unlike
     * the totals, a missing list is returned as null, not as an empty list.
     */
    private List<ProtocolProductItem> partnerDeliverDetailDTOList;

    public List<ProtocolProductItem> getPartnerDeliverDetailDTOList() {
        // Returns the stored reference, so adding to the result changes this record's list.
        return partnerDeliverDetailDTOList;
    }

    public void setPartnerDeliverDetailDTOList(List<ProtocolProductItem> partnerDeliverDetailDTOList) {
        this.partnerDeliverDetailDTOList = partnerDeliverDetailDTOList;
    }

    /**
     * agreementUrl and fileUrl are separate values, and neither getter falls back to the other.
     */
    public String getAgreementUrl() {
        return agreementUrl;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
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
     * protocolCode, frameContractCode and orderContractBillNo are stored separately and are not
     * cross-checked here.
     */
    public String getProtocolCode() {
        return protocolCode;
    }

    public void setProtocolCode(String protocolCode) {
        this.protocolCode = protocolCode;
    }

    public String getFrameContractCode() {
        return frameContractCode;
    }

    public void setFrameContractCode(String frameContractCode) {
        this.frameContractCode = frameContractCode;
    }

    public String getSecondPartyId() {
        return secondPartyId;
    }

    public void setSecondPartyId(String secondPartyId) {
        this.secondPartyId = secondPartyId;
    }

    public String getSecondPartyCompanyName() {
        return secondPartyCompanyName;
    }

    public void setSecondPartyCompanyName(String secondPartyCompanyName) {
        this.secondPartyCompanyName = secondPartyCompanyName;
    }

    public String getEffectBeginDate() {
        return effectBeginDate;
    }

    /**
     * No ordering between effectBeginDate and effectEndDate is enforced.
     */
    public void setEffectBeginDate(String effectBeginDate) {
        this.effectBeginDate = effectBeginDate;
    }

    public String getEffectEndDate() {
        return effectEndDate;
    }

    public void setEffectEndDate(String effectEndDate) {
        this.effectEndDate = effectEndDate;
    }

    public String getQualityConvention() {
        return qualityConvention;
    }

    public void setQualityConvention(String qualityConvention) {
        this.qualityConvention = qualityConvention;
    }

    public String getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(String protocolType) {
        this.protocolType = protocolType;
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

    public String getContractSumMoney() {
        return contractSumMoney;
    }

    public void setContractSumMoney(String contractSumMoney) {
        this.contractSumMoney = contractSumMoney;
    }

    public String getPrePayProportion() {
        return prePayProportion;
    }

    public void setPrePayProportion(String prePayProportion) {
        this.prePayProportion = prePayProportion;
    }

    public String getPrePayMoney() {
        return prePayMoney;
    }

    public void setPrePayMoney(String prePayMoney) {
        this.prePayMoney = prePayMoney;
    }

    public String getPayMoneyMonth() {
        return payMoneyMonth;
    }

    public void setPayMoneyMonth(String payMoneyMonth) {
        this.payMoneyMonth = payMoneyMonth;
    }

    public String getPrePayType() {
        return prePayType;
    }

    public void setPrePayType(String prePayType) {
        this.prePayType = prePayType;
    }

    public String getPrePayDay() {
        return prePayDay;
    }

    public void setPrePayDay(String prePayDay) {
        this.prePayDay = prePayDay;
    }

    public String getCancelType() {
        return cancelType;
    }

    public void setCancelType(String cancelType) {
        this.cancelType = cancelType;
    }

    public String getCancelBeginDate() {
        return cancelBeginDate;
    }

    public void setCancelBeginDate(String cancelBeginDate) {
        this.cancelBeginDate = cancelBeginDate;
    }

    public String getCancelEndDate() {
        return cancelEndDate;
    }

    public void setCancelEndDate(String cancelEndDate) {
        this.cancelEndDate = cancelEndDate;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getProtocolStatus() {
        return protocolStatus;
    }

    public void setProtocolStatus(String protocolStatus) {
        this.protocolStatus = protocolStatus;
    }

    /**
     * The duty user id and name are set separately, so they can disagree; nothing keeps them in
     * step.
     */
    public String getDutyUserId() {
        return dutyUserId;
    }

    public void setDutyUserId(String dutyUserId) {
        this.dutyUserId = dutyUserId;
    }

    public String getDutyUserName() {
        return dutyUserName;
    }

    public void setDutyUserName(String dutyUserName) {
        this.dutyUserName = dutyUserName;
    }

    public String getDutyDatetime() {
        return dutyDatetime;
    }

    public void setDutyDatetime(String dutyDatetime) {
        this.dutyDatetime = dutyDatetime;
    }

    /**
     * gmtCreate and gmtModified are stored like the other dates, as unparsed strings.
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
}
