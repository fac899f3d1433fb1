/*
 * Callbacks for the news home screen's three loads. Each receives a success flag and a message,
 * and showVideos also gets back the direction and page it was requested with, so replies can be
 * matched to requests.
 */
package com.zallato.partner.icac.news.home;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.icac.news.entity.BannerRst;
import com.zallato.partner.icac.news.entity.NewsHomeVideoEntity;
import com.zallato.partner.icac.news.entity.NewsRst;

import java.util.List;

public interface NewsHomeView extends LoadView {
    //展示Banner 数据
    void showBanners(boolean isSuccess, String message, List<BannerRst> list);

    //展示精选资讯数据
    void showHighlights(boolean isSuccess, String message, List<NewsRst> list);

    //展示精选视频数据
    void showVideos(boolean isSuccess, String message, List<NewsHomeVideoEntity> list, String direction, int page);
}
