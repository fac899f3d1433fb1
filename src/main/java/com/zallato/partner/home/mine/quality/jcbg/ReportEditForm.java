/*
 * Holds the values of one quality report being created or updated. ReportsDetailEditActivity fills
 * it from its inputs, and ReportEditPresenter hands it to CreateJCBGReq or UpdateJCBGReq
 * unchanged.
 */
package com.zallato.partner.home.mine.quality.jcbg;

public class ReportEditForm {
    /**
     * Stays 0 unless set; the activity sets it only on its edit branch, from the loaded report's
     * id.
     */
    private long reportId;
    /**
     * For a new report this is the type the activity was launched with; for an edit it is copied
     * from the loaded report's getReportName() value.
     */
    private int reportType;
    /**
     * Comma-joined URLs of the selected files, e.g. two files with URLs a and b give "a,b".
     */
    private String attachments;
    /**
     * Copied as text from the check-date view, which the activity fills either from the report in
     * yyyy-MM-dd form or from the date chooser.
     */
    private String checkDate;
    private String productName;
    private String checkCompany;
    private String createDate;
    private String productGuid;

    public long getReportId() {
        return reportId;
    }

    public void setReportId(long reportId) {
        this.reportId = reportId;
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public String getAttachments() {
        return attachments;
    }

    public void setAttachments(String attachments) {
        this.attachments = attachments;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public String getCheckCompany() {
        return checkCompany;
    }

    public void setCheckCompany(String checkCompany) {
        this.checkCompany = checkCompany;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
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
}
