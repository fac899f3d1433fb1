/*
 * Carries the banner list as one multi-type list row of item type 0; NewsHomeFragment puts it
 * first whenever the list is rebuilt.
 */
package com.zallato.partner.icac.news.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class NewsHomeTopEntity implements MultiItemEntity {
    private List<BannerRst> banners;

    public List<BannerRst> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerRst> banners) {
        this.banners = banners;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
