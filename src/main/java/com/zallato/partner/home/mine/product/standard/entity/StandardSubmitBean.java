/*
 * Holds the record returned when a standard receipt is submitted through SubmitReceiptRequest,
 * which reaches the view's onStandardSubmitted. Its fields match ProductStandardBean one for one
 * in name and type, yet the two classes share no supertype. A value of one therefore cannot be
 * used where the other is expected, and keeping them aligned means editing both. It has no logic,
 * only getter and setter pairs, so unset ints read 0 and unset strings read null.
 */
package com.zallato.partner.home.mine.product.standard.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialized form is tied to the exact field set; changing
 * any field makes earlier serialized instances fail to deserialize.
 */
public class StandardSubmitBean implements Serializable {

    /**
     * id and standardId are ints, while ConfirmStandardRequest and StandardInfoRequest take a
     * long; passing either widens silently, and nothing above 2147483647 can be stored here.
     */
    private int id;
    private int standardId;
    /**
     * partnerId and productGuid correspond by name to the pair SubmitReceiptRequest puts in its
     * query; their values come only from whatever set them, and nothing here compares them with
     * the request.
     */
    private String productGuid;
    private String partnerId;
    private String partnerName;
    private String standardCode;
    private String productName;
    private String standardPdf;
    private String operator;
    private String presentPerson;
    /**
     * presentTime, qualityAuditTime and productAuditTime stay unparsed strings, so ordering or
     * comparing them means parsing them elsewhere.
     */
    private String presentTime;
    private String turnDownItem;
    private String productTurnDownItem;
    private String qualityAffirmPerson;
    /**
     * Like every int status here, waitEditStatus has no allowed range in this class; any int is
     * kept as given, and 0 doubles as the unset value.
     */
    private int waitEditStatus;
    private String qualityAuditPerson;
    private String qualityAuditTime;
    private String productAuditPerson;
    private String productAuditTime;
    private int auditStatus;
    private int standardStatus;
    /**
     * standardPdfReceipt is held separately from standardPdf, and setting one leaves the other
     * unchanged.
     */
    private String standardPdfReceipt;
    private String creator;
    private String extAtt;
    private int backFlag;
    /**
     * bizType is a bare int with no constants defined here, so its meaning lies entirely with
     * whoever sets and reads it.
     */
    private int bizType;

    /**
     * Each accessor touches exactly its same-named field, with no copying, trimming or null
     * handling.
     */
    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public int getStandardId() {
        return standardId;
    }

    public void setStandardId(int standardId) {
        this.standardId = standardId;
    }

    public String getProductGuid() {
        return productGuid;
    }

    public void setProductGuid(String productGuid) {
        this.productGuid = productGuid;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getStandardCode() {
        return standardCode;
    }

    public void setStandardCode(String standardCode) {
        this.standardCode = standardCode;
    }

    public int getWaitEditStatus() {
        return waitEditStatus;
    }

    public void setWaitEditStatus(int waitEditStatus) {
        this.waitEditStatus = waitEditStatus;
    }

    public int getStandardStatus() {
        return standardStatus;
    }

    public void setStandardStatus(int standardStatus) {
        this.standardStatus = standardStatus;
    }

    public String getPresentTime() {
        return presentTime;
    }

    public void setPresentTime(String presentTime) {
        this.presentTime = presentTime;
    }

    public String getQualityAuditTime() {
        return qualityAuditTime;
    }

    public void setQualityAuditTime(String qualityAuditTime) {
        this.qualityAuditTime = qualityAuditTime;
    }

    public int getBackFlag() {
        return backFlag;
    }

    public void setBackFlag(int backFlag) {
        this.backFlag = backFlag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProductAuditTime() {
        return productAuditTime;
    }

    public void setProductAuditTime(String productAuditTime) {
        this.productAuditTime = productAuditTime;
    }

    public String getProductTurnDownItem() {
        return productTurnDownItem;
    }

    public void setProductTurnDownItem(String productTurnDownItem) {
        this.productTurnDownItem = productTurnDownItem;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public String getStandardPdf() {
        return standardPdf;
    }

    public void setStandardPdf(String standardPdf) {
        this.standardPdf = standardPdf;
    }

    public String getProductAuditPerson() {
        return productAuditPerson;
    }

    public void setProductAuditPerson(String productAuditPerson) {
        this.productAuditPerson = productAuditPerson;
    }

    public String getExtAtt() {
        return extAtt;
    }

    public void setExtAtt(String extAtt) {
        this.extAtt = extAtt;
    }

    public String getStandardPdfReceipt() {
        return standardPdfReceipt;
    }

    public void setStandardPdfReceipt(String standardPdfReceipt) {
        this.standardPdfReceipt = standardPdfReceipt;
    }

    public String getQualityAuditPerson() {
        return qualityAuditPerson;
    }

    public void setQualityAuditPerson(String qualityAuditPerson) {
        this.qualityAuditPerson = qualityAuditPerson;
    }

    public String getQualityAffirmPerson() {
        return qualityAffirmPerson;
    }

    public void setQualityAffirmPerson(String qualityAffirmPerson) {
        this.qualityAffirmPerson = qualityAffirmPerson;
    }

    public String getPresentPerson() {
        return presentPerson;
    }

    public void setPresentPerson(String presentPerson) {
        this.presentPerson = presentPerson;
    }

    public String getTurnDownItem() {
        return turnDownItem;
    }

    public void setTurnDownItem(String turnDownItem) {
        this.turnDownItem = turnDownItem;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }
}
