package com.zallato.lotusCloud.module.partner.entity;

import java.io.Serializable;

/**
 * A contact (staff account) of the partner company. It travels to the edit screen as an intent
 * extra, so it is Serializable. adminFlag 0 marks the administrator, financeFlag 0 a finance
 * member, tsignFlag 1 the seal keeper.
 */
public class CorpoContactRst implements Serializable {
    private String loginId;
    private String name;
    private String email;
    private int adminFlag;
    private int financeFlag;
    private int tsignFlag;

    public String getLoginId() {
        return loginId;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public int getAdminFlag() {
        return adminFlag;
    }

    public int getFinanceFlag() {
        return financeFlag;
    }

    public int getTsignFlag() {
        return tsignFlag;
    }
}
