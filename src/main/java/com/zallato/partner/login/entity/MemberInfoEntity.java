/*
 * Read-only member lookup result. Unfilled, tsignFlag reads 0, which is not the value 1 that marks
 * a seal administrator, and loginId reads null.
 */
package com.zallato.partner.login.entity;

/**
 * 合作伙伴成员信息（按伙伴查询），MemberPresenter.fetchMemberInfo 的结果。
 */
public class MemberInfoEntity {
    /**
     * 登录账号；为空表示没有查到成员
     */
    private String loginId;
    /**
     * 1 表示该伙伴公司已有印章管理员
     */
    private int tsignFlag;

    public String getLoginId() {
        return loginId;
    }

    public int getTsignFlag() {
        return tsignFlag;
    }
}
