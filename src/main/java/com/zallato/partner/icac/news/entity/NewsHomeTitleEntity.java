/*
 * Holds one title fixed at construction, with no setter; getItemType always returns 1, the number
 * a multi-type adapter uses to pick this row's layout.
 */
package com.zallato.partner.icac.news.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Section title row of the news home list (item type 1).
 */
public class NewsHomeTitleEntity implements MultiItemEntity {
    private String title;

    public NewsHomeTitleEntity(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
