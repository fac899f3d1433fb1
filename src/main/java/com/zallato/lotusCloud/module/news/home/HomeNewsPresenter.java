/*
 * Sends the three requests behind the news home screen and reports each one to HomeNewsView.
 * loadBanners and loadNews turn a null or empty success into a failure with an empty message, so
 * the view sees success only with a non-empty list. Their callbacks are dropped when no view is
 * attached. loadVideos hands result handling to a RefreshPresenter, which reports through the
 * view's ListView methods. It wraps each item as VideoNewsRst so the list shows it as a video.
 */
package com.zallato.lotusCloud.module.news.home;

import com.zallato.core.base.refresh.RefreshPresenter;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.ListView;
import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.partner.icac.news.entity.BannerRst;
import com.zallato.partner.icac.news.entity.NewsRst;
import com.zallato.lotusCloud.module.news.entity.VideoNewsRst;
import com.zallato.lotusCloud.pub.request.BannerListRequest;
import com.zallato.lotusCloud.pub.request.NewsCommandListRequest;
import com.zallato.lotusCloud.pub.request.NewsListRequest;

import java.util.ArrayList;
import java.util.List;

public class HomeNewsPresenter extends BasePresenter<HomeNewsView> {
    public HomeNewsPresenter() {}

    public void loadBanners(){// 获取顶部banner广告
        BannerListRequest bannerRequest = new BannerListRequest("首页Banner");
        bannerRequest.send(new ResponseCallback<List<BannerRst>>() {
            @Override
            public void onSuccess(List<BannerRst> data, String message) {
                // Without an attached view the result is discarded.
                if(getView()!=null){
                    if(data!=null && data.size()>0) {
                        getView().onBannerResult(true, message, data);
                    }else{
                        getView().onBannerResult(false, "", null);
                    }
                }
            }

            @Override
            public void onError(int code, boolean hasInternet, String message) {
                if(getView()!=null){getView().onBannerResult(false, message, null);}
            }
        });
    }

    public void loadNews(){
        NewsCommandListRequest request = new NewsCommandListRequest();
        request.send(new ResponseCallback<List<NewsRst>>() {
            @Override
            public void onSuccess(List<NewsRst> data, String message) {
                if(getView()!=null){
                    if(data!=null && data.size()>0) {
                        getView().onNewsResult(true, message, data);
                    }else{
                        // An empty result is reported as failure, so the fragment keeps its
                        // previous news items.
                        getView().onNewsResult(false, "", null);
                    }
                }
            }

            @Override
            public void onError(int code, boolean hasInternet, String message) {
                if(getView()!=null){getView().onNewsResult(false, message, null);}
            }
        });
    }

    /**
     * direction and page are final so the anonymous RefreshPresenter can return them for the
     * reply.
     */
    public void loadVideos(final String direction, final int page, int pageSize){
        NewsListRequest request = new NewsListRequest(page, pageSize, "", "精选视频");
        request.send(new RefreshPresenter<List<NewsRst>>(){
            @Override
            protected List<?> getItems(List<NewsRst> data) {
                // Each item becomes a VideoNewsRst, whose item type 3 gives it one column in the
                // fragment's grid.
                List<VideoNewsRst> list = new ArrayList<>();
                for(NewsRst newsRst: data){
                    list.add(new VideoNewsRst(newsRst));
                }
                return list;
            }
            @Override
            protected ListView getListView() {
                // HomeNewsView extends ListView, so the attached view receives the paged results.
                return getView();
            }
            @Override
            protected String getDirection() {
                return direction;
            }
            @Override
            protected int getPage() {
                return page;
            }
        });
    }
}
