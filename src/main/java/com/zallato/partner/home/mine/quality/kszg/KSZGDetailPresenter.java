/*
 * Builds one CommitKSZGInfoReq from the caller's values and turns either outcome into a single
 * onCommitResult call on the view. It keeps no state, so every call sends a new request.
 */
package com.zallato.partner.home.mine.quality.kszg;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.pub.http.impl.CommitKSZGInfoReq;

/**
 * Submits the rectification feedback of one customer complaint and reports the outcome to the
 * attached view.
 */
public class KSZGDetailPresenter extends BasePresenter<KSZGDetailEditView> {

    /**
     * accessory is the comma-joined list of uploaded file URLs, or "" when none was picked.
     */
    public void commitRectification(long id, int dataSource, String result, String accessory) {
        new CommitKSZGInfoReq(id, dataSource, result, accessory).send(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // The reply is dropped if the screen has gone in the meantime.
                if (getView() != null) {
                    // On success the server message is passed on, not the response data.
                    getView().onCommitResult(true, msg);
                }
            }

            @Override
            public void onError(int code, boolean isNetErr, String msg) {
                if (getView() != null) {
                    // The error code and network flag are dropped; the view learns only that the
                    // submit failed and the message, so network errors and server errors look the
                    // same.
                    getView().onCommitResult(false, msg);
                }
            }
        });
    }
}
