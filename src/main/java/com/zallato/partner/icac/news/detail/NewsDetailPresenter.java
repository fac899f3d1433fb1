/*
 * Fetches one news item's detail with NewsDetailReq and passes the outcome to the attached
 * NewsDetailView through showDetail. On success it passes the detail, and on failure it passes
 * null with the error text. It also supplies the asset path of the local news HTML page.
 */
package com.zallato.partner.icac.news.detail;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.icac.news.entity.NewsDetailRst;
import com.zallato.partner.pub.icac.request.NewsDetailReq;

public class NewsDetailPresenter extends BasePresenter<NewsDetailView> {

    public void loadDetail(String newsId) {
        new NewsDetailReq(newsId).send(new ResponseCallback<NewsDetailRst>() {
            @Override
            public void onSuccess(NewsDetailRst detail, String message) {
                // The view is looked up again when the reply comes back, and the result is dropped
                // if no view is attached.
                if (getView() != null) {
                    getView().showDetail(true, detail, message);
                }
            }

            @Override
            public void onError(int code, boolean isShow, String error) {
                if (getView() != null) {
                    getView().showDetail(false, null, error);
                }
            }
        });
    }

    public String getHtmlUrl() {
        return "file:///android_asset/html/news.html";
    }
}
