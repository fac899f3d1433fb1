/*
 * Mutable certificate record: every field except id and auditReason has a setter, so one object
 * can be filled on screen and then sent. getAddr joins the area names for display, and
 * getStatusStr maps the status code to its Chinese label.
 */
package com.zallato.partner.pub.entity;

/**
 * A qualification certificate (资质证照) of the partner (GetZZZZListReq; sent by CreateZZZZReq and
 * UpdateZZZZReq). status: 0 under review, 1 passed, 2 rejected (auditReason says why), 3 about to
 * expire, 4 expired. licensesAccessories holds the picture URLs joined by commas; overdueTime is
 * a "yyyy-MM-dd HH:mm:ss" text.
 */
public class ZZInfo {

    private long id;
    private String licensesName;
    private String licensesCode;
    private int licensesType;
    /**
     * provinceId and cityId are boxed Longs, so they can be null when no area is set, unlike the
     * primitive licensesType, which defaults to 0.
     */
    private Long provinceId;
    private String province;
    private Long cityId;
    private String city;
    private String inspectionCompany;
    private String overdueTime;
    private String licensesAccessories;
    private int status;
    private String auditReason;

    public long getId() {
        return id;
    }

    public String getLicensesName() {
        return licensesName;
    }

    public void setLicensesName(String licensesName) {
        this.licensesName = licensesName;
    }

    public String getLicensesCode() {
        return licensesCode;
    }

    public void setLicensesCode(String licensesCode) {
        this.licensesCode = licensesCode;
    }

    public int getLicensesType() {
        return licensesType;
    }

    public void setLicensesType(int licensesType) {
        this.licensesType = licensesType;
    }

    /**
     * Returns null when unset; unboxing that null into a long throws NullPointerException.
     */
    public Long getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Long provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public Long getCityId() {
        return cityId;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Province and city names joined, as the area picker shows them.
     */
    public String getAddr() {
        // Null parts become empty and no separator is added: province "A" with no city gives "A",
        // "A" and "B" give "AB", and both null give an empty string.
        return (province == null ? "" : province) + (city == null ? "" : city);
    }

    public String getInspectionCompany() {
        return inspectionCompany;
    }

    public void setInspectionCompany(String inspectionCompany) {
        this.inspectionCompany = inspectionCompany;
    }

    public String getOverdueTime() {
        return overdueTime;
    }

    public void setOverdueTime(String overdueTime) {
        this.overdueTime = overdueTime;
    }

    public String getLicensesAccessories() {
        return licensesAccessories;
    }

    public void setLicensesAccessories(String licensesAccessories) {
        this.licensesAccessories = licensesAccessories;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Maps the codes listed in the class comment; for example, 3 gives the about-to-expire label.
     */
    public String getStatusStr() {
        switch (status) {
            case 0:
                return "审核中";
            case 1:
                return "审核通过";
            case 2:
                return "审核不通过";
            case 3:
                return "即将过期";
            case 4:
                return "已过期";
            // Any code outside 0 to 4 gives the unknown label.
            default:
                return "未知";
        }
    }

    public String getAuditReason() {
        return auditReason;
    }
}
