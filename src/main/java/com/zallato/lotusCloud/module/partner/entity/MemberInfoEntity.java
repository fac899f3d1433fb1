package com.zallato.lotusCloud.module.partner.entity;

/**
 * A member account as the partner member API returns it; tsignFlag 1 marks the company's seal
 * keeper.
 */
public class MemberInfoEntity {
    private String loginId;
    private int tsignFlag;

    public String getLoginId() {
        return loginId;
    }

    public int getTsignFlag() {
        return tsignFlag;
    }
}
