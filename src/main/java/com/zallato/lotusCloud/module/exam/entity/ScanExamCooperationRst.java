/*
 * Holds the cooperations offered for a scanned exam, each with its training visits. The user first
 * picks a cooperation and then one of that cooperation's visits. Both nested types override
 * toString, so they can go straight into a picker as its items.
 */
package com.zallato.lotusCloud.module.exam.entity;

import java.util.List;

/**
 * The company's cooperations that have a training visit, each with its visits, for the scanned
 * exam.
 */
public class ScanExamCooperationRst {
    private List<Cooperation> cooperationList;

    public List<Cooperation> getCooperationList() {
        return cooperationList;
    }

    /**
     * One cooperation with its training visits. visitList is the second picker's data once this
     * cooperation is chosen.
     */
    public static class Cooperation {
        private String cooperationName;
        private List<Visit> visitList;

        public String getCooperationName() {
            return cooperationName;
        }

        public List<Visit> getVisitList() {
            return visitList;
        }

        /**
         * The picker shows the cooperation's name.
         */
        @Override
        public String toString() {
            return cooperationName;
        }
    }

    /**
     * One training visit: where and in which session.
     */
    public static class Visit {
        /**
         * Server id of the visit; probably the value sent back with the chosen visit.
         */
        private int id;
        private String visitAddress;
        private String visitSession;

        public int getId() {
            return id;
        }

        public String getVisitAddress() {
            return visitAddress;
        }

        public String getVisitSession() {
            return visitSession;
        }

        /**
         * The picker shows the address and the session, as the screen does.
         */
        @Override
        public String toString() {
            // Example: address "Hall A" and session "Morning" give "Hall A  Morning", with two
            // spaces between them. A null field shows as the text "null".
            return visitAddress + "  " + visitSession;
        }
    }
}
