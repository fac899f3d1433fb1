/*
 * One row of the appointment list. id is what the list passes to the detail screen; the other
 * values are shown as received, through getters only.
 */
package com.zallato.lotusCloud.module.appointment.entity;

/**
 * One appointment of the appointment list. visitDate is in epoch milliseconds; auditStatus "0" is
 * pending, "1" approved, "2" refused.
 */
public class AppointmentRst {
    private String id;
    private long visitDate;
    private String visitSession;
    private String initiatorUserName;
    /**
     * A string as received, unlike the numeric visitDate.
     */
    private String gmtCreate;
    private String auditStatus;

    public String getId() {
        return id;
    }

    public long getVisitDate() {
        return visitDate;
    }

    public String getVisitSession() {
        return visitSession;
    }

    public String getInitiatorUserName() {
        return initiatorUserName;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getAuditStatus() {
        return auditStatus;
    }
}
