/*
 * Carries two integer status values, one for a report and one for a certificate, as a mutable bean
 * whose fields default to 0 until set.
 */
package com.zallato.partner.pub.entity;

public class ZZOverdueInfo {
    private int reportStatus;
    private int certificateStatus;

    public int getReportStatus() {
        return reportStatus;
    }

    public void setReportStatus(int reportStatus) {
        this.reportStatus = reportStatus;
    }

    public int getCertificateStatus() {
        return certificateStatus;
    }

    public void setCertificateStatus(int certificateStatus) {
        this.certificateStatus = certificateStatus;
    }
}
