/*
 * Requests one page of news for a category and passes the result to the attached NewsFragmentView,
 * echoing the tag and page it was asked for. Nothing is delivered while no view is attached.
 */
package com.zallato.partner.icac.news.other;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.icac.news.entity.NewsRst;
import com.zallato.partner.pub.icac.request.NewsListReq;

import java.util.List;

public class NewsFragmentPresenter extends BasePresenter<NewsFragmentView> {

    public void loadNews(final String tag, final int pageIndex, int pageSize, String title,
                         String category) {
        NewsListReq newsListReq = new NewsListReq(pageIndex, pageSize, title, category);
        newsListReq.send(new ResponseCallback<List<NewsRst>>() {
            @Override
            public void onSuccess(List<NewsRst> newsRsts, String message) {
                if (getView() != null) {
                    // Success forwards the server message and the list as received, which may be
                    // empty or null.
                    getView().onNewsLoaded(true, message, newsRsts, tag, pageIndex);
                }
            }

            @Override
            public void onError(int i, boolean b, String s) {
                if (getView() != null) {
                    // On error, the callback's error text becomes the message and the data is
                    // null.
                    getView().onNewsLoaded(false, s, null, tag, pageIndex);
                }
            }
        });
    }
}
