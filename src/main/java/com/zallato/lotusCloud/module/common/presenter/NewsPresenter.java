/*
 * Adds a news loader on top of the inherited first-online status loader, so one presenter serves
 * views that implement NewsView. The result of FirstOnlineTrainRequest goes to showNews. On error
 * the NewsRst argument is null, and nothing is delivered if the view has gone.
 */
package com.zallato.lotusCloud.module.common.presenter;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.lotusCloud.module.common.view.NewsView;
import com.zallato.partner.icac.news.entity.NewsRst;
import com.zallato.lotusCloud.pub.request.FirstOnlineTrainRequest;

public class NewsPresenter<V extends NewsView> extends CommonStatusPresenter<V> {
    public void loadNews() {
        new FirstOnlineTrainRequest().send(new ResponseCallback<NewsRst>() {
            @Override
            public void onSuccess(NewsRst newsRst, String msg) {
                if (null != getView()) {
                    getView().showNews(true, newsRst, msg);
                }
            }

            @Override
            public void onError(int code, boolean success, String msg) {
                if (null != getView()) {
                    getView().showNews(false, null, msg);
                }
            }
        });
    }
}
