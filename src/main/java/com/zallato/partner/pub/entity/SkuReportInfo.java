/*
 * Groups one product (guid, name and bar code, all settable) with its list of inspection reports,
 * which are read-only. Each report repeats the product's guid and name. getStatusStr turns a
 * report's status into its Chinese label. The date fields are plain strings, so comparing or
 * formatting them means parsing them with the pattern given in the report comment.
 */
package com.zallato.partner.pub.entity;

import java.util.List;

/**
 * A product with its inspection reports (GetSkuListForReports, GetSkuReportInfoReq,
 * GetJCBGDetailInfoReq).
 */
public class SkuReportInfo {

    private String productGuid;
    private String productName;
    private String productBarCode;
    private List<QualityInspectionReport> qualityInspectionReportManageList;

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

    public String getProductBarCode() {
        return productBarCode;
    }

    public void setProductBarCode(String productBarCode) {
        this.productBarCode = productBarCode;
    }

    /**
     * Null when not filled, so check before iterating.
     */
    public List<QualityInspectionReport> getQualityInspectionReportManageList() {
        return qualityInspectionReportManageList;
    }

    /**
     * One inspection report. reportName is its type (1, 2 or 3); status: 0 under review,
     * 1 passed, 2 rejected (may be submitted again), 3 about to expire, 4 expired, 5 invalid.
     * reportAccessories holds the attachment URLs joined by commas; the times are
     * "yyyy-MM-dd HH:mm:ss" texts.
     */
    public static class QualityInspectionReport {
        private long id;
        private String productGuid;
        private String productName;
        /**
         * A type code, not text: showing it needs a separate mapping for 1, 2 and 3.
         */
        private int reportName;
        private int status;
        private String inspectionTime;
        private String inspectionCompany;
        private String issuanceTime;
        private String overdueTime;
        private String auditReason;
        private String reportAccessories;

        public long getId() {
            return id;
        }

        public String getProductGuid() {
            return productGuid;
        }

        public String getProductName() {
            return productName;
        }

        public int getReportName() {
            return reportName;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Follows the status list of the report comment; for example, 3 gives the about-to-expire
         * label and 5 the invalid one.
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
                case 5:
                    return "已失效";
                // Codes outside 0 to 5 give the unknown label.
                default:
                    return "未知";
            }
        }

        public String getInspectionTime() {
            return inspectionTime;
        }

        public String getInspectionCompany() {
            return inspectionCompany;
        }

        public String getIssuanceTime() {
            return issuanceTime;
        }

        /**
         * String order matches time order only while every value keeps the fixed-width pattern, so
         * parse with that pattern before comparing if any value might differ.
         */
        public String getOverdueTime() {
            return overdueTime;
        }

        public String getAuditReason() {
            return auditReason;
        }

        /**
         * Comma-joined URLs: split on commas for the single attachments. The value is null until
         * filled.
         */
        public String getReportAccessories() {
            return reportAccessories;
        }
    }
}
