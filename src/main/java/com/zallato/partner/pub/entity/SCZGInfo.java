/*
 * Holds one record with an appStatus code and its timestamps, plus status constants and a helper
 * that turns the code into a Chinese label. The instance getStatusStr() passes appStatus to the
 * static getStatusStr(int), so both share one switch.
 */
package com.zallato.partner.pub.entity;

public class SCZGInfo {

    /**
     * 0--待整改
     */
    public static final int STATUS_WAIT_RESOLVE = 0;
    /**
     * 1--整改完成
     */
    public static final int STATUS_RESOLVE_OK = 1;
    /**
     * 2--整改终止
     */
    public static final int STATUS_RESOLVE_STOPPED = 2;
    /**
     * 3--整改中
     */
    public static final int STATUS_IN_RESOLVING = 3;


    private long id;
    private int examineType;
    /**
     * appStatus defaults to 0, which is STATUS_WAIT_RESOLVE, so a record whose status was never
     * set gets the label for code 0.
     */
    private int appStatus;
    private String gmtCreate;
    /**
     * All times are stored as strings with no parsing, and nothing orders them against each other
     * or against appStatus.
     */
    private String firstReceiptTime;
    private String appStopTime;
    private String appFinishTime;
    private String productName;

    public int getExamineType() {
        return examineType;
    }

    public void setExamineType(int examineType) {
        this.examineType = examineType;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getFirstReceiptTime() {
        return firstReceiptTime;
    }

    public void setFirstReceiptTime(String firstReceiptTime) {
        this.firstReceiptTime = firstReceiptTime;
    }

    public String getAppStopTime() {
        return appStopTime;
    }

    public void setAppStopTime(String appStopTime) {
        this.appStopTime = appStopTime;
    }

    public String getAppFinishTime() {
        return appFinishTime;
    }

    public void setAppFinishTime(String appFinishTime) {
        this.appFinishTime = appFinishTime;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getStatusStr() {
        return getStatusStr(getAppStatus());
    }

    /**
     * The switch uses literal numbers that mirror the STATUS_ constants. For example, 3 returns
     * "整改中", and any value outside 0 to 3 returns "未知".
     */
    public static String getStatusStr(int status) {
        switch (status) {
            case 0:
                return "待整改";
            case 1:
                return "整改完成";
            case 2:
                return "整改终止";
            case 3:
                return "整改中";
            default:
                return "未知";
        }
    }
}
