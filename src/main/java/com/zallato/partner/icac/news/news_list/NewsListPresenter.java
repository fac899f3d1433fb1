/*
 * Sends banner and news requests and reports the results to the attached NewsListView. Each
 * callback first checks getView() for null, so results that arrive with no view attached are
 * dropped. News callbacks echo the tag and page they were sent with, which lets the view drop
 * stale pages and choose between replacing and appending.
 */
package com.zallato.partner.icac.news.news_list;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.icac.news.entity.BannerRst;
import com.zallato.partner.icac.news.entity.NewsRst;
import com.zallato.partner.pub.icac.request.BannerListReq;
import com.zallato.partner.pub.icac.request.NewsListReq;

import java.util.List;

class NewsListPresenter extends BasePresenter<NewsListView> {

    public void loadBanner(String category) {
        // The request category is the given category with "Banner" appended; for example, "X"
        // becomes "XBanner".
        BannerListReq bannerListReq = new BannerListReq(category + "Banner");
        bannerListReq.send(new ResponseCallback<List<BannerRst>>() {
            @Override
            public void onSuccess(List<BannerRst> bannerRst, String message) {
                // Only a non-empty list is forwarded. An empty or null success sends nothing, so
                // the view keeps whatever banner it already shows.
                if (getView() != null && bannerRst != null && bannerRst.size() > 0) {
                    getView().onBannerLoaded(true, "", bannerRst);
                }
            }

            @Override
            public void onError(int i, boolean b, String s) {
                if (getView() != null) {
                    // Errors forward an empty message and no data, so the view's failure toast
                    // carries no text.
                    getView().onBannerLoaded(false, "", null);
                }
            }
        });
    }

    public void loadNews(final String tag, final int pageIndex, int pageSize, String title,
                         String category) {
        NewsListReq newsListReq = new NewsListReq(pageIndex, pageSize, title, category);
        newsListReq.send(new ResponseCallback<List<NewsRst>>() {
            @Override
            public void onSuccess(List<NewsRst> newsRsts, String message) {
                if (getView() != null) {
                    // pageIndex is captured as final, so this callback reports the page that was
                    // actually requested.
                    getView().onNewsLoaded(true, message, newsRsts, tag, pageIndex);
                }
            }

            @Override
            public void onError(int i, boolean b, String s) {
                if (getView() != null) {
                    getView().onNewsLoaded(false, s, null, tag, pageIndex);
                }
            }
        });
    }
}
