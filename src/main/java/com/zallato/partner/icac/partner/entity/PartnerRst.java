/*
 * Carries one partner record as flat strings: identity, partner and lotus classification, several
 * status values, company registration and contact details, and the upload and audit state of a
 * lotus file image. Each field has a plain getter and setter with no checks or conversion, so
 * nulls, empty strings and any format the producer uses pass through unchanged. Certificate images
 * come both as one string and as a list, and nothing in the class keeps the two consistent.
 */
package com.zallato.partner.icac.partner.entity;

import java.util.List;

public class PartnerRst {
    /**
     * Kept as a String, not a number, so any parsing or ordering is up to the caller.
     */
    private String id;
    private String name;
    private String identify;
    private String lotusCode;
    /**
     * The readable type and its id are stored separately and are never checked against each other.
     */
    private String partnerType;
    private String partnerTypeId;

    /**
     * Paired in the same way as partnerType and partnerTypeId.
     */
    private String lotusType;
    private String lotusTypeId;

    private String mark;

    /**
     * Like every status field here, this is a free string, not an enum, so callers compare raw
     * values.
     */
    private String cooperationStatus;//合作状态
    private String examStatus;//考证状态
    private String infoStatus;//信息完善状态
    private String infoSupply;//供应商

    private String infoShareholder;
    private String infoRegister;//注册地址
    private String infoCapital;//注册资金

    /**
     * Stored as given, with no masking or format check.
     */
    private String infoAccount;//开户行账号
    private String infoPhone;
    private String infoAddress;//通信地址
    /**
     * Name and id are kept side by side, so a display label is available without a lookup.
     */
    private String infoUpdateUser;
    private String infoUpdateUserId;

    /**
     * Independent of infoCertificateImages; setting one does not change the other.
     */
    private String infoCertificateImage;
    /**
     * The list is not copied, so changes made through the reference are shared with this object.
     */
    private List<String> infoCertificateImages;

    private String lotusFileImage;
    /**
     * The date is a string, so its format is set by whatever fills this field.
     */
    private String lotusFileImageUploadDate;
    private String lotusFileImageUploadUser;
    private String lotusFileAuditUser;
    /**
     * Audit status and reason are separate setters, so a reason can stay set after the status
     * changes.
     */
    private String lotusFileAuditStatus;
    private String lotusFileAuditReason;
    public String getLotusFileAuditReason() {
        return lotusFileAuditReason;
    }

    public void setLotusFileAuditReason(String lotusFileAuditReason) {
        this.lotusFileAuditReason = lotusFileAuditReason;
    }




    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdentify() {
        return identify;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public String getLotusCode() {
        return lotusCode;
    }

    public void setLotusCode(String lotusCode) {
        this.lotusCode = lotusCode;
    }

    public String getPartnerType() {
        return partnerType;
    }

    public void setPartnerType(String partnerType) {
        this.partnerType = partnerType;
    }

    public String getPartnerTypeId() {
        return partnerTypeId;
    }

    public void setPartnerTypeId(String partnerTypeId) {
        this.partnerTypeId = partnerTypeId;
    }

    public String getLotusType() {
        return lotusType;
    }

    public void setLotusType(String lotusType) {
        this.lotusType = lotusType;
    }

    public String getLotusTypeId() {
        return lotusTypeId;
    }

    public void setLotusTypeId(String lotusTypeId) {
        this.lotusTypeId = lotusTypeId;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getCooperationStatus() {
        return cooperationStatus;
    }

    public void setCooperationStatus(String cooperationStatus) {
        this.cooperationStatus = cooperationStatus;
    }

    public String getExamStatus() {
        return examStatus;
    }

    public void setExamStatus(String examStatus) {
        this.examStatus = examStatus;
    }

    public String getInfoStatus() {
        return infoStatus;
    }

    public void setInfoStatus(String infoStatus) {
        this.infoStatus = infoStatus;
    }

    public String getInfoSupply() {
        return infoSupply;
    }

    public void setInfoSupply(String infoSupply) {
        this.infoSupply = infoSupply;
    }

    public String getInfoShareholder() {
        return infoShareholder;
    }

    public void setInfoShareholder(String infoShareholder) {
        this.infoShareholder = infoShareholder;
    }

    public String getInfoRegister() {
        return infoRegister;
    }

    public void setInfoRegister(String infoRegister) {
        this.infoRegister = infoRegister;
    }

    public String getInfoCapital() {
        return infoCapital;
    }

    public void setInfoCapital(String infoCapital) {
        this.infoCapital = infoCapital;
    }

    public String getInfoAccount() {
        return infoAccount;
    }

    public void setInfoAccount(String infoAccount) {
        this.infoAccount = infoAccount;
    }

    public String getInfoPhone() {
        return infoPhone;
    }

    public void setInfoPhone(String infoPhone) {
        this.infoPhone = infoPhone;
    }

    public String getInfoAddress() {
        return infoAddress;
    }

    public void setInfoAddress(String infoAddress) {
        this.infoAddress = infoAddress;
    }

    public String getInfoUpdateUser() {
        return infoUpdateUser;
    }

    public void setInfoUpdateUser(String infoUpdateUser) {
        this.infoUpdateUser = infoUpdateUser;
    }

    public String getInfoUpdateUserId() {
        return infoUpdateUserId;
    }

    public void setInfoUpdateUserId(String infoUpdateUserId) {
        this.infoUpdateUserId = infoUpdateUserId;
    }

    public String getLotusFileImage() {
        return lotusFileImage;
    }

    public void setLotusFileImage(String lotusFileImage) {
        this.lotusFileImage = lotusFileImage;
    }

    public String getLotusFileImageUploadDate() {
        return lotusFileImageUploadDate;
    }

    public void setLotusFileImageUploadDate(String lotusFileImageUploadDate) {
        this.lotusFileImageUploadDate = lotusFileImageUploadDate;
    }

    public String getLotusFileImageUploadUser() {
        return lotusFileImageUploadUser;
    }

    public void setLotusFileImageUploadUser(String lotusFileImageUploadUser) {
        this.lotusFileImageUploadUser = lotusFileImageUploadUser;
    }

    public String getLotusFileAuditUser() {
        return lotusFileAuditUser;
    }

    public void setLotusFileAuditUser(String lotusFileAuditUser) {
        this.lotusFileAuditUser = lotusFileAuditUser;
    }

    public String getLotusFileAuditStatus() {
        return lotusFileAuditStatus;
    }

    public void setLotusFileAuditStatus(String lotusFileAuditStatus) {
        this.lotusFileAuditStatus = lotusFileAuditStatus;
    }

    public String getInfoCertificateImage() {
        return infoCertificateImage;
    }

    public void setInfoCertificateImage(String infoCertificateImage) {
        this.infoCertificateImage = infoCertificateImage;
    }

    /**
     * Returns the stored reference, or null if no list was ever set.
     */
    public List<String> getInfoCertificateImages() {
        return infoCertificateImages;
    }

    /**
     * Keeps the caller's list itself; a later change to it is seen here.
     */
    public void setInfoCertificateImages(List<String> infoCertificateImages) {
        this.infoCertificateImages = infoCertificateImages;
    }
}
