/*
 * Read-only detail of one appointment, with getters only. Each value reads back as received; one
 * never set is null, or 0 for visitDate. The two nested types hold the people shown for the visit.
 */
package com.zallato.lotusCloud.module.appointment.entity;

import java.util.List;

/**
 * Full content of one appointment: the cooperation, the visit day (epoch milliseconds) and
 * session, the visitors of the partner company, the group staff who receive them and the audit
 * result (auditStatus "0" pending, "1" approved, else refused with auditReason).
 */
public class AppointmentDetailRst {
    private String partnerName;
    private String cooperationName;
    /**
     * Reads 0 when unset, and formatting 0 gives the epoch start rather than an empty day.
     */
    private long visitDate;
    private String visitSession;
    private String visitNotes;
    /**
     * A string, so compare it with "0" and "1" using equals; a null status matches neither.
     */
    private String auditStatus;
    private String auditReason;
    /**
     * Either list reads back null, not empty, when it is absent from the data.
     */
    private List<PartnerUser> partnerUserList;
    private List<SquirrelUser> squirrelUserList;

    public String getPartnerName() {
        return partnerName;
    }

    public String getCooperationName() {
        return cooperationName;
    }

    public long getVisitDate() {
        return visitDate;
    }

    public String getVisitSession() {
        return visitSession;
    }

    public String getVisitNotes() {
        return visitNotes;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public String getAuditReason() {
        return auditReason;
    }

    public List<PartnerUser> getPartnerUserList() {
        return partnerUserList;
    }

    public List<SquirrelUser> getSquirrelUserList() {
        return squirrelUserList;
    }

    /**
     * A visitor of the partner company.
     */
    public static class PartnerUser {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * A group staff member who receives the visit.
     */
    public static class SquirrelUser {
        private String username;
        private String positionName;

        public String getUsername() {
            return username;
        }

        public String getPositionName() {
            return positionName;
        }
    }
}
