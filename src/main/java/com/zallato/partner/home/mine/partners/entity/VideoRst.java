/*
 * Mutable bean pairing a video's display name with its URL; both default to null and are stored
 * exactly as set, with no checking.
 */
package com.zallato.partner.home.mine.partners.entity;

/**
 * One training video of the admission training list.
 */
public class VideoRst {

    private String name;
    private String videoUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
