/*
 * Carries one KSZG record: the product it concerns, a complaint date, problem type and
 * description, an attachment, and rectification fields for check date, check result, opinions,
 * status, attachment, explanation and deadline. Every date is a plain string with no parsing here.
 * The class has only getters and setters, so any rule about moving between the three status values
 * lives with the callers.
 */
package com.zallato.partner.pub.entity;

public class KSZGInfo {
    private long id;
    private int dataSource;
    private String productGuid;
    private String productBarCode;
    private String productName;
    private String customerComplaintDate;//客诉日期
    private String problemTypes;//问题类型
    private String problemDescribe;
    private String accessory;
    private String rectificationCheckDate;//检查日期
    /**
     * Boxed Integer rather than int, so it is null until a value is set. Code that unboxes it, for
     * example into an int variable or a switch, throws NullPointerException while it is null.
     */
    private Integer rectificationCheckResult; //检查结果
    private String rectificationCheckOpinions;//检查意见
    /**
     * The setter accepts any int, and a new instance holds 0, which is none of 1, 2 or 3.
     */
    private int rectificationStatus;//整改状态 1待解决 2待验证 3已结单
    private String rectificationAccessory; //整改附件
    private String rectificationResult; //整改说明
    private String rectificationEndDate;//截止日期
    /**
     * The numbers follow the comment on rectificationStatus: 1 is pending resolution, 2 is pending
     * verification and 3 is closed. Nothing in this class compares against them.
     */
    public static final int STATUS_WAITTING_RESOLVE = 1; //待解决
    public static final int STATUS_WAITTING_AUDIT = 2;//待验证
    public static final int STATUS_AUDIT_OK = 3;//已结单


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getDataSource() {
        return dataSource;
    }

    public void setDataSource(int dataSource) {
        this.dataSource = dataSource;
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

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCustomerComplaintDate() {
        return customerComplaintDate;
    }

    public void setCustomerComplaintDate(String customerComplaintDate) {
        this.customerComplaintDate = customerComplaintDate;
    }

    public String getProblemTypes() {
        return problemTypes;
    }

    public void setProblemTypes(String problemTypes) {
        this.problemTypes = problemTypes;
    }

    public String getProblemDescribe() {
        return problemDescribe;
    }

    public void setProblemDescribe(String problemDescribe) {
        this.problemDescribe = problemDescribe;
    }

    /**
     * May return null, as noted on the field, so callers test before unboxing.
     */
    public Integer getRectificationCheckResult() {
        return rectificationCheckResult;
    }

    public void setRectificationCheckResult(Integer rectificationCheckResult) {
        this.rectificationCheckResult = rectificationCheckResult;
    }

    public String getRectificationCheckOpinions() {
        return rectificationCheckOpinions;
    }

    public void setRectificationCheckOpinions(String rectificationCheckOpinions) {
        this.rectificationCheckOpinions = rectificationCheckOpinions;
    }

    public int getRectificationStatus() {
        return rectificationStatus;
    }

    /**
     * Nothing checks that the new status is one of the constants or that it follows the previous
     * one, so 3 can be set straight after 1.
     */
    public void setRectificationStatus(int rectificationStatus) {
        this.rectificationStatus = rectificationStatus;
    }

    public String getRectificationResult() {
        return rectificationResult;
    }

    public void setRectificationResult(String rectificationResult) {
        this.rectificationResult = rectificationResult;
    }

    public String getRectificationAccessory() {
        return rectificationAccessory;
    }

    public void setRectificationAccessory(String rectificationAccessory) {
        this.rectificationAccessory = rectificationAccessory;
    }

    public String getRectificationEndDate() {
        return rectificationEndDate;
    }

    public void setRectificationEndDate(String rectificationEndDate) {
        this.rectificationEndDate = rectificationEndDate;
    }

    public String getRectificationCheckDate() {
        return rectificationCheckDate;
    }

    public void setRectificationCheckDate(String rectificationCheckDate) {
        this.rectificationCheckDate = rectificationCheckDate;
    }

    public String getAccessory() {
        return accessory;
    }

    public void setAccessory(String accessory) {
        this.accessory = accessory;
    }
}
