/*
 * Holds one fine record as plain string fields that are filled through setters and read back
 * through getters. Only getIllegalTypeStr derives a value: it maps the illegalType code to a
 * display label. Amounts and dates are kept as raw strings and are never parsed here, so any
 * arithmetic or date handling belongs to the caller.
 */
package com.zallato.partner.home.mine.punish.entity;

public class PunishItem {
    private String id;//主键ID
    private String fineCode;//罚款通知单号
    private String partnerId;//服务商Id
    private String partnerCode;//服务商编码
    private String partnerName;//服务商名称
    private String illegalType;//罚款类型
    /**
     * This field has no setter. Each call to getIllegalTypeStr overwrites it, so it only holds the
     * label computed by the most recent call.
     */
    private String illegalTypeStr;//罚款类型
    private String remark;
    /**
     * Kept as text, as it came in; nothing in this class checks that it is numeric.
     */
    private String paymentAmount;//缴纳金额
    private String dealWay;//处理方式
    private String dealAmount;//处理金额
    private String billDate;//开单日期
    private String billOperator;//开单操作人
    private String belongDepartment;//所属部门
    /**
     * The getter and setter follow this field's spelling, so renaming it means renaming them and
     * every caller.
     */
    private String comfirmDate;//确认日期
    private String verificationStatus;//核销状态
    private String status;//状态
    /**
     * The three link fields are stored and returned unchanged, with no format check.
     */
    private String attachUrl;
    private String attachLink;
    private String confirmationUrl;

    public String getAttachUrl() {
        return attachUrl;
    }

    public void setAttachUrl(String attachUrl) {
        this.attachUrl = attachUrl;
    }

    public String getAttachLink() {
        return attachLink;
    }

    public void setAttachLink(String attachLink) {
        this.attachLink = attachLink;
    }

    public String getConfirmationUrl() {
        return confirmationUrl;
    }

    public void setConfirmationUrl(String confirmationUrl) {
        this.confirmationUrl = confirmationUrl;
    }

    /**
     * Returns the label for the current illegalType, recomputed on every call so it follows later
     * setIllegalType calls. "1", "2" and "3" each get their own label, while null, "" or any other
     * code such as "4" fall through to the 其他违规 label. For example, illegalType "2" yields 制程违规.
     */
    public String getIllegalTypeStr() {
        if("1".equals(illegalType)){
            illegalTypeStr = "日常违规";
        }else if("2".equals(illegalType)){
            illegalTypeStr = "制程违规";
        }else if("3".equals(illegalType)){
            illegalTypeStr = "售后违规";
        }else{
            illegalTypeStr = "其他违规";
        }
        return illegalTypeStr;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFineCode() {
        return fineCode;
    }

    public void setFineCode(String fineCode) {
        this.fineCode = fineCode;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public String getIllegalType() {
        return illegalType;
    }

    public void setIllegalType(String illegalType) {
        this.illegalType = illegalType;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public String getDealWay() {
        return dealWay;
    }

    public void setDealWay(String dealWay) {
        this.dealWay = dealWay;
    }

    public String getDealAmount() {
        return dealAmount;
    }

    public void setDealAmount(String dealAmount) {
        this.dealAmount = dealAmount;
    }

    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public String getBillOperator() {
        return billOperator;
    }

    public void setBillOperator(String billOperator) {
        this.billOperator = billOperator;
    }

    public String getBelongDepartment() {
        return belongDepartment;
    }

    public void setBelongDepartment(String belongDepartment) {
        this.belongDepartment = belongDepartment;
    }

    public String getComfirmDate() {
        return comfirmDate;
    }

    public void setComfirmDate(String comfirmDate) {
        this.comfirmDate = comfirmDate;
    }

    public String getVerificationStatus() {
        return verificationStatus;
    }

    public void setVerificationStatus(String verificationStatus) {
        this.verificationStatus = verificationStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
