/*
 * Both values are fixed in the constructor and exposed only through getters, so a tab's title and
 * status code cannot change after the tab is built.
 */
package com.zallato.partner.home.mine.compact.entity;

/**
 * One status tab of the protocol pager: its title and the protocol status its list shows
 * (0 进行中, 1 已完成, 2 待关闭, 3 已关闭).
 */
public class ProtocolTabItem {

    private String title;

    private int status;

    public ProtocolTabItem(String title, int status) {
        this.title = title;
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }
}
