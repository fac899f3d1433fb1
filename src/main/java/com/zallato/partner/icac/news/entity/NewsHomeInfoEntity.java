/*
 * Wraps a list of NewsRst as one multi-type list row of item type 2, so the whole group of
 * highlighted news occupies a single adapter position.
 */
package com.zallato.partner.icac.news.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

//资讯列表
public class NewsHomeInfoEntity implements MultiItemEntity {
    private List<NewsRst> mInfos;

    public NewsHomeInfoEntity(List<NewsRst> infos) {
        mInfos = infos;
    }

    public List<NewsRst> getInfos() {
        return mInfos;
    }

    public void setInfos(List<NewsRst> infos) {
        mInfos = infos;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
