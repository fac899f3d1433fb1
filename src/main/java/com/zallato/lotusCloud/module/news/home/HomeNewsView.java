/*
 * Callbacks from HomeNewsPresenter for the banner and news requests; paged video results arrive
 * through the inherited ListView methods.
 */
package com.zallato.lotusCloud.module.news.home;

import com.zallato.core.base.view.ListView;
import com.zallato.partner.icac.news.entity.BannerRst;
import com.zallato.partner.icac.news.entity.NewsRst;

import java.util.List;

public interface HomeNewsView<D> extends ListView<D> {
    void onBannerResult(boolean success, String msg, List<BannerRst> data);
    void onNewsResult(boolean success, String msg, List<NewsRst> data);
}
