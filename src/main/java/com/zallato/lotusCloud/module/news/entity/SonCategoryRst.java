package com.zallato.lotusCloud.module.news.entity;

/**
 * A sub-category of a news category, with its picture.
 */
public class SonCategoryRst {
    private String name;
    private String image;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
