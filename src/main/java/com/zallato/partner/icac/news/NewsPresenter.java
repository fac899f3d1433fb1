/*
 * Sends the three requests behind the news home screen and hands each result to the attached
 * NewsView. Every callback checks getView() first, so a response that arrives after the view has
 * gone is dropped. Failures come through with a null list, and the view decides how to carry the
 * chain on.
 */
package com.zallato.partner.icac.news;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.icac.news.entity.BannerRst;
import com.zallato.partner.icac.news.entity.NewsHomeVideoEntity;
import com.zallato.partner.icac.news.entity.NewsRst;
import com.zallato.partner.pub.icac.request.BannerListReq;
import com.zallato.partner.pub.icac.request.HomeVideoListReq;
import com.zallato.partner.pub.icac.request.NewsCommandListReq;

import java.util.ArrayList;
import java.util.List;

public class NewsPresenter extends BasePresenter<NewsView> {
    /**
     * Requests the banners for a fixed position string. The server message is not passed on after
     * success, and after an error the message is empty too; the error code and flag go unused.
     */
    public void loadBanners() {
        new BannerListReq("\u9996\u9875Banner").send(new ResponseCallback<List<BannerRst>>() {
            @Override
            public void onSuccess(List<BannerRst> mBanners, String Msg) {
                if (getView() != null) {
                    ((NewsView) getView()).onBannerLoaded(true, "", mBanners);
                }
            }

            @Override
            public void onError(int i, boolean b, String s) {
                if (getView() != null) {
                    ((NewsView) getView()).onBannerLoaded(false, "",null);
                }
            }
        });
    }


    /**
     * Passes the server message on success and the error text on failure.
     */
    public void loadNews() {
        new NewsCommandListReq().send(new ResponseCallback<List<NewsRst>>() {
            @Override
            public void onSuccess(List<NewsRst> newsRsts, String msg) {
                if (getView() != null) {
                    ((NewsView) getView()).onNewsLoaded(true, msg, newsRsts);
                }
            }

            @Override
            public void onError(int i, boolean b, String s) {
                if (getView() != null) {
                    ((NewsView) getView()).onNewsLoaded(false,s,null);
                }
            }
        });
    }
    /**
     * type and page are captured and echoed back unchanged, letting the view match a reply to its
     * request and discard stale load-more pages. The request also carries an empty string and a
     * fixed category string.
     */
    public void loadVideos(final String type, final int page, int pageSize) {
        new
                HomeVideoListReq(page, pageSize,"","\u7cbe\u9009\u89c6\u9891").send(new ResponseCallback<List<NewsHomeVideoEntity>>() {
                    @Override
                    public void onSuccess(List<NewsHomeVideoEntity> newsHomeVideoEntities, String msg) {
                        if (getView() != null) {
                            ((NewsView) getView()).onVideoLoaded(true,msg,newsHomeVideoEntities,type,page);
                        }
                    }

                    @Override
                    public void onError(int i, boolean b, String s) {
                        if (getView() != null) {
                            ((NewsView) getView()).onVideoLoaded(false,s,null,type,page);
                        }
                    }
                });
    }

}
