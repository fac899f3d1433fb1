/*
 * Holds one framework-contract record as plain strings and is delivered as the list request's
 * result. The fragment passes it to the detail screen as Gson JSON. Every getter and setter reads
 * or writes its field unchanged, except the first-party name getter, which substitutes a fixed
 * name when the stored value is null or empty. Dates, amounts, ratios and statuses stay as text,
 * so no parsing, range or format checks happen here. Because Gson serialises fields by name,
 * renaming a field changes its JSON key and breaks the round trip to the detail screen.
 */
package com.zallato.partner.home.mine.compact.frame.entity;

import android.text.TextUtils;

public class CompactItem {

    public String getCloseSignUrl() {
        return closeSignUrl;
    }

    public void setCloseSignUrl(String closeSignUrl) {
        this.closeSignUrl = closeSignUrl;
    }

    /**
     * Stored and returned exactly as given. It starts null, like every field here, until a setter
     * or deserialisation supplies it.
     */
    private String closeSignUrl;

    public String getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(String approveStatus) {
        this.approveStatus = approveStatus;
    }

    /**
     * Kept as raw text; nothing in this class maps it to states, so any comparison happens in the
     * caller.
     */
    private String approveStatus;

    public String getQualitySignUrl() {
        return qualitySignUrl;
    }

    public void setQualitySignUrl(String qualitySignUrl) {
        this.qualitySignUrl = qualitySignUrl;
    }

    /**
     * Independent of qualityAgreementUrl; neither getter falls back to the other when one is
     * empty.
     */
    private String qualitySignUrl;

    public String getIncorruptSignUrl() {
        return incorruptSignUrl;
    }

    public void setIncorruptSignUrl(String incorruptSignUrl) {
        this.incorruptSignUrl = incorruptSignUrl;
    }

    /**
     * Independent of integrityCooperationAgreementUrl; no accessor here falls back from one to the
     * other.
     */
    private String incorruptSignUrl;//廉政合同url

    public String getCloseDate() {
        return closeDate;
    }

    public void setCloseDate(String closeDate) {
        this.closeDate = closeDate;
    }

    /**
     * No date format is enforced, so an empty or malformed value passes through unchanged.
     */
    private String closeDate;//关闭日期

    public String getCloseStatus() {
        return closeStatus;
    }

    public void setCloseStatus(String closeStatus) {
        this.closeStatus = closeStatus;
    }

    /**
     * Held as a string rather than a boolean, so callers compare text values; null means it was
     * never set.
     */
    private String closeStatus;//是否关闭

    /**
     * Only the getter applies the fallback name. Gson serialisation writes this raw field instead,
     * and by default it omits a null field from the JSON entirely.
     */
    private String firstPartyName;           //第一方名称
    private String secondPartyCode;          // 乙方编码
    private String companyName;              // 公司名称

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either yields the fixed name. For
     * example, a stored "" returns the fallback, while a single space is returned as-is.
     */
    public String getFirstPartyName() {
        return TextUtils.isEmpty(firstPartyName) ? "示例贸易集团" : firstPartyName;
    }

    public void setFirstPartyName(String firstPartyName) {
        this.firstPartyName = firstPartyName;
    }

    public String getElectronicSeal() {
        return electronicSeal;
    }

    public void setElectronicSeal(String electronicSeal) {
        this.electronicSeal = electronicSeal;
    }

    /**
     * Plain string with no decoding here; whatever encoding it carries is left to its consumers.
     */
    private String electronicSeal;

    public String getSignUrl() {
        return signUrl;
    }

    public void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }

    /**
     * Separate from the close, quality and incorrupt sign URLs above; each is read and written
     * only through its own accessor pair.
     */
    private String signUrl;


    public String getQualityAgreementUrl() {
        return qualityAgreementUrl;
    }

    public void setQualityAgreementUrl(String qualityAgreementUrl) {
        this.qualityAgreementUrl = qualityAgreementUrl;
    }

    private String qualityAgreementUrl;             //质量协议URL
    private String integrityCooperationAgreementUrl;//合作框架协议的廉政协议url
    private String signDate;                //签订日期
    private String frameContractBillNo;
    /**
     * Matched with exact String.equals against the tab fragment's pending id. A difference in case
     * or stray whitespace means no match, so the item is not opened automatically.
     */
    private String id;
    private String bizType;
    private String extAtt;
    private String frameContractMasterId;
    private String secondPartyId;
    private String orderContractBillNo;
    /**
     * The effective period bounds are two unrelated strings; nothing checks that the end date
     * follows the begin date.
     */
    private String effectBeginDate;
    private String effectEndDate;
    private String qualityConvention;
    private String payType;
    private String accountDay;
    private String agreementType;
    /**
     * Monetary text avoids any rounding here, but arithmetic needs an explicit parse that handles
     * empty or non-numeric values.
     */
    private String contractSumMoney;
    /**
     * No relationship to prePayMoney or contractSumMoney is computed or enforced; each value is
     * stored exactly as supplied.
     */
    private String prePayProportion;
    private String prePayMoney;
    private String payMoneyMonth;
    private String prePayType;
    private String cancelType;
    private String prePayDay;
    /**
     * Like the effective dates, the cancel window bounds are independent text, with no ordering or
     * format check.
     */
    private String cancelBeginDate;
    private String cancelEndDate;
    private String memo;
    private String agreementUrl;
    private String fileUrl;
    /**
     * Separate from closeStatus and approveStatus, and nothing here keeps the three consistent
     * with each other.
     */
    private String status;
    /**
     * dutyUserid, dutyName and dutyDatetime, and their update-prefixed counterparts, form two
     * parallel groups of id, name and time text.
     */
    private String dutyUserid;
    private String dutyName;
    private String dutyDatetime;
    private String updateDutyUserid;
    private String updateDutyName;
    private String updateDutyDatetime;
    /**
     * Timestamps stay in whatever text format the source sends; no parsing or time zone handling
     * happens here.
     */
    private String gmtCreate;
    private String gmtModified;

    public String getIntegrityCooperationAgreementUrl() {
        return integrityCooperationAgreementUrl;
    }

    public void setIntegrityCooperationAgreementUrl(String integrityCooperationAgreementUrl) {
        this.integrityCooperationAgreementUrl = integrityCooperationAgreementUrl;
    }

    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public String getFrameContractBillNo() {
        return frameContractBillNo;
    }

    public void setFrameContractBillNo(String frameContractBillNo) {
        this.frameContractBillNo = frameContractBillNo;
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

    public String getCancelType() {
        return cancelType;
    }

    public void setCancelType(String cancelType) {
        this.cancelType = cancelType;
    }

    public String getPrePayDay() {
        return prePayDay;
    }

    public void setPrePayDay(String prePayDay) {
        this.prePayDay = prePayDay;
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

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDutyUserid() {
        return dutyUserid;
    }

    public void setDutyUserid(String dutyUserid) {
        this.dutyUserid = dutyUserid;
    }

    public String getDutyName() {
        return dutyName;
    }

    public void setDutyName(String dutyName) {
        this.dutyName = dutyName;
    }

    public String getDutyDatetime() {
        return dutyDatetime;
    }

    public void setDutyDatetime(String dutyDatetime) {
        this.dutyDatetime = dutyDatetime;
    }

    public String getUpdateDutyUserid() {
        return updateDutyUserid;
    }

    public void setUpdateDutyUserid(String updateDutyUserid) {
        this.updateDutyUserid = updateDutyUserid;
    }

    public String getUpdateDutyName() {
        return updateDutyName;
    }

    public void setUpdateDutyName(String updateDutyName) {
        this.updateDutyName = updateDutyName;
    }

    public String getUpdateDutyDatetime() {
        return updateDutyDatetime;
    }

    public void setUpdateDutyDatetime(String updateDutyDatetime) {
        this.updateDutyDatetime = updateDutyDatetime;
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
