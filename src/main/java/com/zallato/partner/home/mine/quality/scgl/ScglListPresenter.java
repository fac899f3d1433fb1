/*
 * Loads two paged lists, one of SCFKInfo and one of SCZGInfo, and hands each reply to the attached
 * SczgListView. Each load sends its own request. Its callback reports a success flag, the server
 * message, the data (null on error) and the page that was asked for, so the view can tell which
 * page a reply belongs to. Replies that arrive after the view is gone are dropped.
 */
package com.zallato.partner.home.mine.quality.scgl;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.pub.entity.SCFKInfo;
import com.zallato.partner.pub.entity.SCZGInfo;
import com.zallato.partner.pub.http.impl.GetSCFKListReq;
import com.zallato.partner.pub.http.impl.GetSCZGListReq;

import java.util.ArrayList;

public class ScglListPresenter extends BasePresenter<SczgListView> {
    /**
     * isFast goes unchanged into the request. page is final so the callbacks can echo it back.
     */
    public void loadScfkList(final int page, boolean isFast) {
        GetSCFKListReq req = new GetSCFKListReq(page, isFast);
        req.send(new ResponseCallback<ArrayList<SCFKInfo>>() {
            @Override
            public void onSuccess(ArrayList<SCFKInfo> data, String msg) {
                if (getView() != null) {
                    getView().showScfkList(true, msg, data, page);
                }
            }

            @Override
            public void onError(int ret, boolean isAuthErr, String msg) {
                if (getView() != null) {
                    getView().showScfkList(false, msg, null, page);
                }
            }
        });
    }

    public void loadSczgList(final int page) {
        GetSCZGListReq req = new GetSCZGListReq(page);
        req.send(new ResponseCallback<ArrayList<SCZGInfo>>() {
            @Override
            public void onSuccess(ArrayList<SCZGInfo> data, String msg) {
                if (getView() != null) {
                    getView().showSczgList(true, msg, data, page);
                }
            }

            @Override
            public void onError(int ret, boolean isAuthErr, String msg) {
                if (getView() != null) {
                    getView().showSczgList(false, msg, null, page);
                }
            }
        });
    }
}
