/*
 * Holds one application form for a company standard: partner and product identifiers, quality
 * department data, audit result, and standard details and dates, with every date kept as a plain
 * string. It can be filled through setters after the no-argument constructor, or passed between
 * Android components as a Parcelable. When parceled, writeToParcel and the Parcel constructor move
 * the same twenty-three fields in one fixed order. getStatusStr turns the numeric audit status
 * into a display label.
 */
package com.zallato.partner.pub.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 企业标准-申请表单
 */
public class CompanyStandardInfo implements Parcelable {
    private long id;
    private long partnerId;//伙伴ID
    private String partnerCode;//渠道商编号
    private String partnerName;//渠道商名称
    private String productGuid;
    private String productName;
    private String productBarCode;
    private String qualityDepartmentCode;
    private String qualityDepartment;
    private String qualityExperts;
    private String standardAccessories;
    private String auditPerson;
    /**
     * Expected to hold one of the STATUS_ values below; a fresh instance starts at 0, which equals
     * STATUS_WAIT_AUDIT, so an unset status reads as pending.
     */
    private int auditStatus;
    private String auditReason;
    private String auditDate;
    private String creator;
    /**
     * Carried as an int and written with writeInt, so it survives parceling as a number rather
     * than a boolean.
     */
    private int isSynchronous;
    private String overdueTime;//过期时间
    private String standardCode;//标准编号
    private String standardName;//标准名称
    private String pubDate;//发布日期
    private String effectDate;//生效日期
    private String operator;//经办人
    /**
     * These constants share the numbers 0, 1 and 2 that getStatusStr switches on as literals, so
     * changing one here without the switch makes the two disagree.
     */
    public static final int STATUS_WAIT_AUDIT=0;
    public static final int STATUS_AUDIT_OK=1;
    public static final int STATUS_AUDIT_FAIL=2;

    public String getProductBarCode() {
        return productBarCode;
    }

    public void setProductBarCode(String productBarCode) {
        this.productBarCode = productBarCode;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(long partnerId) {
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

    public String getQualityDepartmentCode() {
        return qualityDepartmentCode;
    }

    public void setQualityDepartmentCode(String qualityDepartmentCode) {
        this.qualityDepartmentCode = qualityDepartmentCode;
    }

    public String getQualityDepartment() {
        return qualityDepartment;
    }

    public void setQualityDepartment(String qualityDepartment) {
        this.qualityDepartment = qualityDepartment;
    }

    public String getQualityExperts() {
        return qualityExperts;
    }

    public void setQualityExperts(String qualityExperts) {
        this.qualityExperts = qualityExperts;
    }

    public String getStandardAccessories() {
        return standardAccessories;
    }

    public void setStandardAccessories(String standardAccessories) {
        this.standardAccessories = standardAccessories;
    }

    public String getAuditPerson() {
        return auditPerson;
    }

    public void setAuditPerson(String auditPerson) {
        this.auditPerson = auditPerson;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAuditReason() {
        return auditReason;
    }

    public void setAuditReason(String auditReason) {
        this.auditReason = auditReason;
    }

    public String getAuditDate() {
        return auditDate;
    }

    public void setAuditDate(String auditDate) {
        this.auditDate = auditDate;
    }

    public String getCreator() {
        return creator;
    }

    public String getOverdueTime() {
        return overdueTime;
    }

    public void setOverdueTime(String overdueTime) {
        this.overdueTime = overdueTime;
    }

    public String getStandardCode() {
        return standardCode;
    }

    public void setStandardCode(String standardCode) {
        this.standardCode = standardCode;
    }

    public String getStandardName() {
        return standardName;
    }

    public void setStandardName(String standardName) {
        this.standardName = standardName;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public String getEffectDate() {
        return effectDate;
    }

    public void setEffectDate(String effectDate) {
        this.effectDate = effectDate;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    /**
     * Picks a label from auditStatus: 0 gives 审核中, 1 gives 通过 and 2 gives 审核不过. Any other value,
     * such as 5 or -1, falls to the default 未知 instead of throwing.
     */
    public String getStatusStr() {
        switch (auditStatus) {
            case 0:
                return "审核中";
            case 1:
                return "通过";
            case 2:
                return "审核不过";
            default:
                return "未知";
        }
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public int getIsSynchronous() {
        return isSynchronous;
    }

    public void setIsSynchronous(int isSynchronous) {
        this.isSynchronous = isSynchronous;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes two longs, then strings and ints in exactly the order the Parcel constructor
        // reads them back. Parcel keeps no field names, so inserting, removing or reordering a
        // line here without the same change there shifts every later value into the wrong field;
        // auditStatus, for example, would be read from a string slot. The flags argument is not
        // used.
        dest.writeLong(this.id);
        dest.writeLong(this.partnerId);
        dest.writeString(this.partnerCode);
        dest.writeString(this.partnerName);
        dest.writeString(this.productGuid);
        dest.writeString(this.productName);
        dest.writeString(this.productBarCode);
        dest.writeString(this.qualityDepartmentCode);
        dest.writeString(this.qualityDepartment);
        dest.writeString(this.qualityExperts);
        dest.writeString(this.standardAccessories);
        dest.writeString(this.auditPerson);
        dest.writeInt(this.auditStatus);
        dest.writeString(this.auditReason);
        dest.writeString(this.auditDate);
        dest.writeString(this.creator);
        dest.writeInt(this.isSynchronous);
        dest.writeString(this.overdueTime);
        dest.writeString(this.standardCode);
        dest.writeString(this.standardName);
        dest.writeString(this.pubDate);
        dest.writeString(this.effectDate);
        dest.writeString(this.operator);
    }

    /**
     * Leaves every long and int at 0 and every string null until setters fill them.
     */
    public CompanyStandardInfo() {
    }

    /**
     * Reads values back in the write order of writeToParcel: id and partnerId as longs,
     * auditStatus and isSynchronous as ints, and everything else as strings, any of which comes
     * back null if null was written.
     */
    protected CompanyStandardInfo(Parcel in) {
        this.id = in.readLong();
        this.partnerId = in.readLong();
        this.partnerCode = in.readString();
        this.partnerName = in.readString();
        this.productGuid = in.readString();
        this.productName = in.readString();
        this.productBarCode = in.readString();
        this.qualityDepartmentCode = in.readString();
        this.qualityDepartment = in.readString();
        this.qualityExperts = in.readString();
        this.standardAccessories = in.readString();
        this.auditPerson = in.readString();
        this.auditStatus = in.readInt();
        this.auditReason = in.readString();
        this.auditDate = in.readString();
        this.creator = in.readString();
        this.isSynchronous = in.readInt();
        this.overdueTime = in.readString();
        this.standardCode = in.readString();
        this.standardName = in.readString();
        this.pubDate = in.readString();
        this.effectDate = in.readString();
        this.operator = in.readString();
    }

    /**
     * Android's Parcelable contract looks up this public static CREATOR field to rebuild
     * instances. createFromParcel delegates to the protected Parcel constructor, and newArray
     * allocates an array of the requested size with every slot null.
     */
    public static final Parcelable.Creator<CompanyStandardInfo> CREATOR = new Parcelable.Creator<CompanyStandardInfo>(){
        @Override
        public CompanyStandardInfo[] newArray(int size) {
            return new CompanyStandardInfo[size];
        }
        @Override
        public CompanyStandardInfo createFromParcel(Parcel source) {
            return new CompanyStandardInfo(source);
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, the only content flag Parcelable
        // defines.
        return 0;
    }
}
