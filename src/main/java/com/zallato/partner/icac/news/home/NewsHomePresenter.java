/*
 * Runs the news home screen's three requests: banners, highlighted news and featured videos. Each
 * forwards its result to the attached NewsHomeView and drops it if no view is attached when the
 * reply arrives. The presenter does not chain the calls itself; NewsHomeFragment starts the next
 * load from each callback.
 */
package com.zallato.partner.icac.news.home;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.icac.news.entity.BannerRst;
import com.zallato.partner.icac.news.entity.NewsHomeVideoEntity;
import com.zallato.partner.icac.news.entity.NewsRst;
import com.zallato.partner.pub.icac.request.BannerListReq;
import com.zallato.partner.pub.icac.request.HomeVideoListReq;
import com.zallato.partner.pub.icac.request.NewsCommandListReq;

import java.util.List;

public class NewsHomePresenter extends BasePresenter<NewsHomeView> {

    public void loadBanners() {
        new BannerListReq("首页Banner").send(new ResponseCallback<List<BannerRst>>() {
            @Override
            public void onSuccess(List<BannerRst> data, String message) {
                if (getView() != null) {
                    getView().showBanners(true, "", data);
                }
            }

            @Override
            public void onError(int code, boolean isShow, String error) {
                // On failure the banner callback gets only a false flag, with no error text and no
                // list.
                if (getView() != null) {
                    getView().showBanners(false, "", null);
                }
            }
        });
    }

    public void loadHighlights() {
        new NewsCommandListReq().send(new ResponseCallback<List<NewsRst>>() {
            @Override
            public void onSuccess(List<NewsRst> data, String message) {
                if (getView() != null) {
                    getView().showHighlights(true, message, data);
                }
            }

            @Override
            public void onError(int code, boolean isShow, String error) {
                // Highlights failures pass the error text, which the fragment shows as a toast.
                if (getView() != null) {
                    getView().showHighlights(false, error, null);
                }
            }
        });
    }

    //获取主页视频列表
    public void loadVideos(final String direction, final int page, int pageSize) {
        new HomeVideoListReq(page, pageSize, "", "精选视频").send(new ResponseCallback<List<NewsHomeVideoEntity>>() {
            @Override
            public void onSuccess(List<NewsHomeVideoEntity> data, String message) {
                if (getView() != null) {
                    getView().showVideos(true, message, data, direction, page);
                }
            }

            @Override
            public void onError(int code, boolean isShow, String error) {
                if (getView() != null) {
                    getView().showVideos(false, error, null, direction, page);
                }
            }
        });
    }
}
