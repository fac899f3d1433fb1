/*
 * Read-only dictionary entry. The same value string is both the text shown and the licence name
 * sent, so the two always agree.
 */
package com.zallato.partner.pub.entity;

/**
 * A certificate type of the system_certificate dictionary (GetLicensesListReq): code is sent as
 * the licence code, value is the name shown and sent as the licence name.
 */
public class LicensesTypeInfo {

    private String code;
    private String value;

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
