/*
 * Fetches the ZZInfo list and hands it to the attached ZZListView with a success flag and the
 * describe text. On error it passes a null list instead, and it skips the call entirely if no view
 * is attached.
 */
package com.zallato.partner.home.mine.quality.zzzz;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.home.mine.quality.certificate.ZZListView;
import com.zallato.partner.pub.entity.ZZInfo;
import com.zallato.partner.pub.http.impl.GetZZZZListReq;

import java.util.ArrayList;

/**
 * 质证列表Presenter
 */
public class ZZListPresenter extends BasePresenter<ZZListView> {
    /**
     * 加载质证列表
     */
    public void loadZZList() {
        new GetZZZZListReq().send(new ResponseCallback<ArrayList<ZZInfo>>() {
            @Override
            public void onSuccess(ArrayList<ZZInfo> data, String describe) {
                if(getView() != null) {
                    getView().onListLoaded(true, describe, data);
                }
            }

            @Override
            public void onError(int code, boolean showTips, String describe) {
                // The view receives null rather than an empty list on failure, so it has to check
                // the flag or the null.
                if(getView() != null) {
                    getView().onListLoaded(false, describe, null);
                }
            }
        });
    }
}
