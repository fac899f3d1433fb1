/*
 * Holds one cooperation together with the staff who handle it. SquirrelUser items feed an option
 * picker directly through toString. PartnerUser, unlike the others, has setters, so code can build
 * and fill it field by field.
 */
package com.zallato.lotusCloud.module.partner.entity;

import java.util.List;

/**
 * One cooperation (project) between the partner company and the group, with the group staff
 * (squirrel users) who handle it. beginTime is a "yyyy-MM-dd HH:mm:ss" text.
 */
public class CooperationRst {
    /**
     * Ids are text here, so compare them with equals.
     */
    private String id;
    private String name;
    private String partnerId;
    private String partnerName;
    private String cooperationType;
    /**
     * Because the pattern is fixed-width and runs from the largest unit to the smallest, these
     * texts sort correctly as plain strings. Parse them with that pattern before doing any date
     * arithmetic.
     */
    private String beginTime;
    /**
     * May be null when the server sends no staff, so check before iterating.
     */
    private List<SquirrelUser> squirrelUserList;

    public String getId() {
        return id;
    }

    /**
     * Also the text the option picker shows for this cooperation.
     */
    public String getName() {
        return name;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public String getCooperationType() {
        return cooperationType;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public List<SquirrelUser> getSquirrelUserList() {
        return squirrelUserList;
    }

    /**
     * A group staff member who handles the cooperation.
     */
    public static class SquirrelUser {
        private String id;
        private String username;
        private String positionName;

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getPositionName() {
            return positionName;
        }

        /**
         * The option picker shows the user name.
         */
        @Override
        public String toString() {
            // A user without a name shows as "null" in the picker.
            return username;
        }
    }

    /**
     * A staff member of the partner company.
     */
    public static class PartnerUser {
        private String name;
        private String position;
        private String phone;

        public String getName() {
            return name;
        }

        /**
         * Setters let code build a partner member field by field.
         */
        public void setName(String name) {
            this.name = name;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
