/*
 * A read-only holder: every field has a getter and none has a setter, so nothing here assigns
 * them. Fields for different kinds of item sit side by side, and a reader uses only those that fit
 * the item at hand, the pictures and captions coming from the nested ImgEntity list.
 */
package com.zallato.partner.icac.news.entity;

import java.util.List;

/**
 * Full content of one news item. examinationId names the exam attached to it (empty or "0" when
 * there is none); fileDTOList holds the pictures of an images item.
 */
public class NewsDetailRst {
    private String title;
    private String content;
    private String coverImage;
    private String creator;
    private String gmtCreate;
    private String videoUrl;
    /**
     * Kept as text, so the no-exam check compares against "0" and the empty string, not against
     * the number 0.
     */
    private String examinationId;
    private List<ImgEntity> fileDTOList;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getCreator() {
        return creator;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getExaminationId() {
        return examinationId;
    }

    public List<ImgEntity> getFileDTOList() {
        return fileDTOList;
    }

    /**
     * One picture of an images item, with its caption.
     */
    public static class ImgEntity {
        private String image;
        private String desc;

        public String getImage() {
            return image;
        }

        public String getDesc() {
            return desc;
        }
    }
}
