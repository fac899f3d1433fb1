/*
 * Contract a news-detail screen implements to receive the detail load result, which is null on
 * failure.
 */
package com.zallato.lotusCloud.module.news.detail;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.icac.news.entity.NewsDetailRst;

public interface NewsDetailView extends LoadView {

    void onDetailLoaded(boolean isSuccess, NewsDetailRst detail, String msg);
}
