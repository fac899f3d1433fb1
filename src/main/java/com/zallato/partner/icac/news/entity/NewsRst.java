/*
 * There are no setters: fields get values only through the ten-argument constructor and are read
 * through getters afterwards. getItemType is the only logic. It chooses a row kind from the cover
 * image, and NewsHomeVideoEntity overrides it with a fixed type.
 */
package com.zallato.partner.icac.news.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * One news item of a news list, as the news APIs return it. It travels to the detail screen as an
 * intent extra, so it is Serializable. type is the detail kind: "0" article, "1" video, "2"
 * images, "3" PDF.
 */
public class NewsRst implements MultiItemEntity, Serializable {
    private String id;
    private String title;
    private String categoryId;
    private String category;
    private String description;
    private String coverImage;
    private String type;
    private String content;
    private String gmtCreate;
    private String creator;

    /**
     * Leaves every field null.
     */
    public NewsRst() {
    }

    /**
     * All ten parameters are strings, so the compiler cannot catch two swapped arguments; callers
     * must pass them in exactly this order.
     */
    public NewsRst(String id, String title, String categoryId, String category, String description, String coverImage, String type, String content, String gmtCreate, String creator) {
        this.id = id;
        this.title = title;
        this.categoryId = categoryId;
        this.category = category;
        this.description = description;
        this.coverImage = coverImage;
        this.type = type;
        this.content = content;
        this.gmtCreate = gmtCreate;
        this.creator = creator;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getCreator() {
        return creator;
    }

    /**
     * List row kind: 1 (news with a cover picture) or 2 (news without one).
     */
    @Override
    public int getItemType() {
        // Example: coverImage null or "" gives 2, but " " (a single space) gives 1, since only the
        // length is checked, not blank text.
        return coverImage == null || coverImage.length() == 0 ? 2 : 1;
    }
}
