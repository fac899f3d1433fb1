/*
 * Pairs a tab title with its contract status code; both are set only in the constructor, and only
 * the title has a getter.
 */
package com.zallato.partner.home.mine.compact.entity;

/**
 * One status tab of the framework contract pager: its title and the contract status it lists
 * (0 待确认, 1 待关闭, 2 已完成, 3 已关闭).
 */
public class FrameCompactTabItem {

    private String title;

    private int status;

    public FrameCompactTabItem(String title, int status) {
        this.title = title;
        this.status = status;
    }

    public String getTitle() {
        return title;
    }
}
