/*
 * Loads one news item's detail through a network request and passes the outcome to the attached
 * view in a single callback carrying a success flag, the result and a message. The view is checked
 * on each callback, so a response that arrives after the view has gone is dropped.
 */
package com.zallato.lotusCloud.module.news.detail;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.icac.news.entity.NewsDetailRst;
import com.zallato.lotusCloud.pub.request.NewsDetailRequest;

/**
 * 资讯详情
 */
public class NewsDetailPresenter extends BasePresenter<NewsDetailView> {

    /**
     * The request runs asynchronously; this method returns at once and the result arrives only
     * through onDetailLoaded.
     */
    public void loadNewsDetail(String id) {
        NewsDetailRequest request = new NewsDetailRequest(id);
        request.send(new ResponseCallback<NewsDetailRst>() {
            @Override
            public void onSuccess(NewsDetailRst response, String msg) {
                if (getView() != null) {
                    getView().onDetailLoaded(true, response, msg);
                }
            }

            @Override
            public void onError(int errCode, boolean isBanned, String msg) {
                if (getView() != null) {
                    getView().onDetailLoaded(false, null, msg);
                }
            }
        });
    }

    /**
     * Fixed path to an HTML page bundled in the app's assets.
     */
    public String getNewsHtmlUrl() {
        return "file:///android_asset/html/news.html";
    }
}
