/*
 * Read-only pair of a company-form code and its display name; neither field has a setter.
 */
package com.zallato.partner.login.entity;

/**
 * 公司形式：name 显示在选择框里，code 随企业信息提交。
 */
public class CompanyTypeEntity {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
