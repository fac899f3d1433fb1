/*
 * Holds one pager page's title, fixed at construction, since the class offers a getter but no
 * setter.
 */
package com.zallato.partner.home.mine.compact.entity;

/**
 * One page of the contract index pager (补充协议 / 框架合同); the title is the page title.
 */
public class ContractIndexTabItem {

    private String title;

    public ContractIndexTabItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
