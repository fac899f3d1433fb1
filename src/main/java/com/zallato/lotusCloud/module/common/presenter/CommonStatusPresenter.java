/*
 * Fetches the first-online status and hands it to any view implementing CommonStatusView through
 * showFirstOnlineStatus. The type parameter lets subclasses such as NewsPresenter narrow the view
 * type while inheriting this loader. If no view is attached when the callback runs, the result is
 * dropped, and on error the status argument is null.
 */
package com.zallato.lotusCloud.module.common.presenter;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.lotusCloud.module.common.entity.FirstOnlineStatusRst;
import com.zallato.lotusCloud.module.common.view.CommonStatusView;
import com.zallato.lotusCloud.pub.request.FirstOnlineStatusRequest;

public class CommonStatusPresenter<V extends CommonStatusView> extends BasePresenter<V> {
    public void loadFirstOnlineStatus() {
        new FirstOnlineStatusRequest().send(new ResponseCallback<FirstOnlineStatusRst>() {
            @Override
            public void onSuccess(FirstOnlineStatusRst firstOnlineStatusRst, String msg) {
                if (null != getView()) {
                    getView().showFirstOnlineStatus(true, firstOnlineStatusRst, msg);
                }
            }

            @Override
            public void onError(int code, boolean success, String msg) {
                if (null != getView()) {
                    getView().showFirstOnlineStatus(false, null, msg);
                }
            }
        });
    }
}
