/*
 * Plain data holder for a partner record. Every field is a String except infoCertificateImages,
 * which is a list of Strings. Each field has a getter and setter that return or store the
 * reference as is, with no checks, copying or defaults. Fields group by prefix: identity and type
 * fields, three status fields, info fields with an update user, lotusFile fields for an image with
 * upload and audit details, and certificate image fields in single and list form. Nothing in the
 * class links any two fields, so whoever fills an instance must keep related values consistent.
 */
package com.zallato.lotusCloud.module.partner.entity;

import java.util.List;

public class PartnerRst {
    /**
     * All fields start null. An instance created with the default constructor has no values until
     * its setters run.
     */
    private String id;
    private String  name ;
    private String  identify;
    private String  lotusCode;
    /**
     * partnerType and partnerTypeId are stored separately, and setting one does not change the
     * other. The same holds for lotusType with lotusTypeId.
     */
    private String partnerType;
    private String partnerTypeId;
    private String lotusType;
    private String lotusTypeId;
    private String mark;
    /**
     * The status fields are plain Strings, so any check of a status against expected codes is a
     * text comparison done by the caller.
     */
    private String cooperationStatus;
    private String examStatus;
    private String infoStatus;
    private String infoSupply;
    private String infoShareholder;
    private String infoRegister;
    private String infoCapital;
    private String infoAccount;
    private String infoPhone;
    private String infoAddress;
    /**
     * infoUpdateUser and infoUpdateUserId are independent fields split the same way as the type
     * pairs.
     */
    private String infoUpdateUser;
    private String infoUpdateUserId;
    private String lotusFileImage;
    /**
     * The upload date is kept as text, so no date parsing or validation happens in this class.
     */
    private String lotusFileImageUploadDate;
    private String lotusFileImageUploadUser;
    /**
     * The audit user, status and reason belong to the lotusFile image. They are set one by one and
     * are not cleared when a new image value is stored.
     */
    private String lotusFileAuditUser;
    private String lotusFileAuditStatus;
    private String lotusFileAuditReason;
    /**
     * The single certificate image and the list are separate fields. The class never builds the
     * list from the single value or the reverse.
     */
    private String infoCertificateImage;
    private List<String> infoCertificateImages;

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
     * Returns the stored list itself, so changes a caller makes to it also change this object. It
     * stays null until set.
     */
    public List<String> getInfoCertificateImages() {
        return infoCertificateImages;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes to that list show up
     * through the getter.
     */
    public void setInfoCertificateImages(List<String> infoCertificateImages) {
        this.infoCertificateImages = infoCertificateImages;
    }
}
