package com.zallato.partner.home.mine.entity;

/**
 * 首次上线（认识与实战）状态。status："0" 未完成培训，"1" 已完成，"2" 其它。
 */
public class FirstOnlineStatusRst {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
