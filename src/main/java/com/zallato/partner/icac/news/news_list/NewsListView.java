/*
 * Callbacks through which NewsListPresenter hands banner and news results to the list screen;
 * onNewsLoaded also carries the request's tag and page number.
 */
package com.zallato.partner.icac.news.news_list;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.icac.news.entity.BannerRst;
import com.zallato.partner.icac.news.entity.NewsRst;

import java.util.List;

interface NewsListView extends LoadView {

    void onBannerLoaded(boolean state, String msg, List<BannerRst> data);

    void onNewsLoaded(boolean state, String msg, List<NewsRst> data, String tag, int pageIndex);
}
