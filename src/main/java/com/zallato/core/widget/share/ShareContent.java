/*
 * Plain holder of the values passed to ShareService.share. Every field starts null and is set only
 * through its setter.
 */
package com.zallato.core.widget.share;

/**
 * What to share: a link with its title and description.
 */
public class ShareContent {

    private String title;
    private String url;
    private String description;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
