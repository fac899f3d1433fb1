package com.zallato.partner.icac.partner.entity;

/**
 * A staff member of the partner company. adminFlag "0" marks the administrator, financeFlag "0" a
 * finance member.
 */
public class PartnerStaffRst {
    private String name;
    private String adminFlag;
    private String financeFlag;

    public String getName() {
        return name;
    }

    public String getAdminFlag() {
        return adminFlag;
    }

    public String getFinanceFlag() {
        return financeFlag;
    }
}
