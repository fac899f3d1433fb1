/*
 * One staff member in a pick list. The server values are read-only, while selected is local check
 * state that the list toggles.
 */
package com.zallato.lotusCloud.module.appointment.entity;

/**
 * A staff member of the partner company. adminFlag "0" marks the administrator, financeFlag "0" a
 * finance member. selected is the local check state of a pick list, not sent by the server.
 */
public class PartnerStaffRst {
    private String loginId;
    private String name;
    /**
     * The flags are strings, so compare them with "0" using equals; null matches nothing.
     */
    private String adminFlag;
    private String financeFlag;
    /**
     * transient keeps it out of Java serialization. It starts false and changes only through
     * setSelected.
     */
    private transient boolean selected;

    public String getLoginId() {
        return loginId;
    }

    public String getName() {
        return name;
    }

    public String getAdminFlag() {
        return adminFlag;
    }

    public String getFinanceFlag() {
        return financeFlag;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
