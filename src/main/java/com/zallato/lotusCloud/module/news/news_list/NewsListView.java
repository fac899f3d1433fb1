/*
 * Adds to the paged news list view a callback that shows or hides the banner carousel.
 */
package com.zallato.lotusCloud.module.news.news_list;

import com.zallato.core.base.view.ListView;
import com.zallato.partner.icac.news.entity.BannerRst;
import com.zallato.partner.icac.news.entity.NewsRst;

import java.util.List;

interface NewsListView extends ListView<NewsRst> {

    void showBanner(boolean success, String msg, List<BannerRst> data);
}
