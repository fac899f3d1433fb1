package com.zallato.partner.icac.partner.entity;

/**
 * One cooperation (project) between the partner company and the group.
 */
public class CooperationRst {
    private String name;
    private String cooperationType;
    private String beginTime;

    public String getName() {
        return name;
    }

    public String getCooperationType() {
        return cooperationType;
    }

    public String getBeginTime() {
        return beginTime;
    }

    /**
     * A staff member of the partner company.
     */
    public static class PartnerUser {
        private String name;
        private String position;
        private String phone;

        public void setName(String name) {
            this.name = name;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
