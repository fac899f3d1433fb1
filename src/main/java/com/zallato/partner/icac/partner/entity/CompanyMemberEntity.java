/*
 * Two private strings, a member flag and a person's name.
 */
package com.zallato.partner.icac.partner.entity;

public class CompanyMemberEntity {
    private String flag;//标识成员
    private String name;//人员姓名
}
