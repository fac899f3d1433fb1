/*
 * Callbacks through which NewsPresenter returns banner, news and video results; each gives a
 * success flag, a message and the list, null on failure, and onVideoLoaded also echoes the
 * request's load type and page.
 */
package com.zallato.partner.icac.news;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.icac.news.entity.BannerRst;
import com.zallato.partner.icac.news.entity.NewsHomeVideoEntity;
import com.zallato.partner.icac.news.entity.NewsRst;

import java.util.List;

public interface NewsView extends LoadView {
    void onBannerLoaded(boolean success, String msg, List<BannerRst> mBanners);

    void onNewsLoaded(boolean success, String msg, List<NewsRst> newsRstList);

    void onVideoLoaded(boolean success, String msg, List<NewsHomeVideoEntity> newsHomeVideoEntities, String type, int page);
}
