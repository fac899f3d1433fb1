/*
 * Sends the network requests for the news list screen and reports their results to the attached
 * NewsListView. loadNews hands paging to a RefreshPresenter callback, which delivers the items to
 * the view's list. loadBanner fetches the banners for a category and forwards them through
 * showBanner.
 */
package com.zallato.lotusCloud.module.news.news_list;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.refresh.RefreshPresenter;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.ListView;
import com.zallato.partner.icac.news.entity.BannerRst;
import com.zallato.partner.icac.news.entity.NewsRst;
import com.zallato.lotusCloud.pub.request.BannerListRequest;
import com.zallato.lotusCloud.pub.request.NewsListRequest;

import java.util.List;

class NewsListPresenter extends BasePresenter<NewsListView> {

    public void loadNews(final String direction, final int page, final int size, final String title, String category) {
        // The callback keeps this call's direction and page and returns the response list
        // unchanged. It exposes the view as a ListView so that the items can be placed in it.
        new NewsListRequest(page, size, title, category).send(new RefreshPresenter<List<NewsRst>>() {
            @Override
            protected ListView getListView() {
                return (ListView) getView();
            }

            @Override
            protected String getDirection() {
                return direction;
            }

            @Override
            protected int getPage() {
                return page;
            }

            @Override
            protected List<?> getItems(List<NewsRst> list) {
                return list;
            }
        });
    }

    public void loadBanner(String category) {
        // The banner key is the category with "Banner" appended; for example, "X" becomes
        // "XBanner".
        new BannerListRequest(category + "Banner").send(new ResponseCallback<List<BannerRst>>() {
            @Override
            public void onSuccess(List<BannerRst> response, String message) {
                // A null or empty reply calls nothing, so the carousel keeps its current state,
                // while an error always hides it.
                if (getView() != null && response != null && response.size() > 0) {
                    getView().showBanner(true, "", response);
                }
            }

            @Override
            public void onError(int code, boolean fromCache, String errorMessage) {
                if (getView() != null) {
                    getView().showBanner(false, "", null);
                }
            }
        });
    }

}
