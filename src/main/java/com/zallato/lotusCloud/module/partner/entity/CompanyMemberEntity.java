/*
 * Holds a member's name and a flag as two private fields that have no accessors.
 */
package com.zallato.lotusCloud.module.partner.entity;

/**
 * 成员信息
 */
public class CompanyMemberEntity {
    private String name;
    private String flag;
}
