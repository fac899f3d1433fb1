/*
 * Holds the title of one page of the delivery home pager.
 */
package com.zallato.partner.home.deliver.entity;

/**
 * One page of the delivery home pager; the title is the page title.
 */
public class DeliverIndexTabItem {

    private String title;

    /**
     * The title is set once here; it can be changed later through setTitle.
     */
    public DeliverIndexTabItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
