/*
 * Holds one title fixed at construction, with no setter; getItemType always returns 0, the number
 * a multi-type adapter uses to pick this row's layout.
 */
package com.zallato.partner.icac.news.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Section title row of a news list (item type 0).
 */
public class NewsTitleEntity implements MultiItemEntity {
    private String title;

    public NewsTitleEntity(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
