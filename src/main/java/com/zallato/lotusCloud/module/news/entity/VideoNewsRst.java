/*
 * Wraps a NewsRst as a video item. The copy constructor carries over all ten fields unchanged, and
 * getItemType returns 3, the one type HomeNewsFragment's span lookup gives a single grid column.
 */
package com.zallato.lotusCloud.module.news.entity;

import com.zallato.partner.icac.news.entity.NewsRst;

public class VideoNewsRst extends NewsRst {
    public VideoNewsRst(String id, String title, String categoryId, String category, String description, String coverImage, String type, String content, String gmtCreate, String creator) {
        super(id, title, categoryId, category, description, coverImage, type, content, gmtCreate, creator);
    }
    /**
     * HomeNewsPresenter.loadVideos uses this to convert each fetched item.
     */
    public VideoNewsRst(NewsRst newsRst) {
        this(newsRst.getId(), newsRst.getTitle(), newsRst.getCategoryId(), newsRst.getCategory(), newsRst.getDescription(), newsRst.getCoverImage(), newsRst.getType(), newsRst.getContent(), newsRst.getGmtCreate(), newsRst.getCreator());
    }

    @Override
    public int getItemType() {
        return 3;
    }

}
