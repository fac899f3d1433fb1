/*
 * One visit day and its sessions for the two-column picker. The day has getters only, while a
 * session's name and fatherName have setters, so both can be changed after the session is
 * received; id stays as received.
 */
package com.zallato.lotusCloud.module.appointment.entity;

import java.util.List;

/**
 * A visit day offered for appointments, with its sessions. The visit picker shows name in its
 * first column and the sessions (seconds) in the second.
 */
public class VisitTimeRst {
    private String name;
    /**
     * Reads back null when the day has no sessions in the data.
     */
    private List<VisitSession> seconds;

    public String getName() {
        return name;
    }

    public List<VisitSession> getSeconds() {
        return seconds;
    }

    /**
     * One session of a visit day; fatherName is the name of its day.
     */
    public static class VisitSession {
        private String id;
        private String name;
        private String fatherName;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFatherName() {
            return fatherName;
        }

        public void setFatherName(String fatherName) {
            this.fatherName = fatherName;
        }
    }
}
