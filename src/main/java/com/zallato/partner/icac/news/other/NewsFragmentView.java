/*
 * Callback through which NewsFragmentPresenter delivers a news page along with the tag and page
 * number of the request.
 */
package com.zallato.partner.icac.news.other;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.icac.news.entity.NewsRst;

import java.util.List;

public interface NewsFragmentView extends LoadView {

    void onNewsLoaded(boolean state, String msg, List<NewsRst> data, String tag, int pageIndex);
}
