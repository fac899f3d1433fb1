/*
 * Submits one edited rectification item with its picture paths and reports the outcome to the
 * attached SCZGIssueDetailView as a success flag and the server message. The returned string data
 * is ignored, and nothing is reported once the view has gone.
 */
package com.zallato.partner.home.mine.quality.scgl.issue;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.pub.entity.SCZGDetailInfo;
import com.zallato.partner.pub.http.impl.CommitZGIssueInfoReq;

public class SCZGIssueCommitPresenter extends BasePresenter<SCZGIssueDetailView> {

    public void commitIssue(final SCZGDetailInfo.RectifyDetailsBean item, String picPaths) {
        final CommitZGIssueInfoReq req = new CommitZGIssueInfoReq(item, picPaths);
        req.send(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                if (getView() != null) {
                    getView().showResult(true, msg);
                }
            }

            @Override
            public void onError(int ret, boolean isAuthErr, String msg) {
                if (getView() != null) {
                    getView().showResult(false, msg);
                }
            }
        });
    }
}
