package com.zallato.lotusCloud.module.news.entity;

/**
 * One banner of a news page. skipType says what a tap does: "0" opens the news newsId (of kind
 * newsType), "1" opens url, "2" nothing.
 */
public class BannerRst {
    private String title;
    private String image;
    private String url;
    private String skipType;
    private String newsId;
    private String newsTitle;
    private String newsType;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getSkipType() {
        return skipType;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getNewsType() {
        return newsType;
    }
}
