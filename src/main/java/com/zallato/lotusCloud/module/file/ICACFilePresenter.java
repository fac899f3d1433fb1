/*
 * Connects the integrity-file screen to its two server requests: fetchFile loads the partner's
 * record and reports through onFileResult, and submitFile sends the uploaded image URL and reports
 * through onFileError. When getView() returns null, each callback's result is dropped.
 */
package com.zallato.lotusCloud.module.file;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.lotusCloud.module.file.entity.ICACFileRst;
import com.zallato.lotusCloud.pub.request.FindLotusFileRequest;
import com.zallato.lotusCloud.pub.request.PartnerLotusFileUploadRequest;

public class ICACFilePresenter extends BasePresenter<ICACFileView> {

    public void fetchFile(String partnerId) {
        new FindLotusFileRequest(partnerId).send(new ResponseCallback<ICACFileRst>() {
            @Override
            public void onSuccess(ICACFileRst data, String ret_msg) {

                if (getView() != null) {
                    getView().onFileResult(true, data, ret_msg);
                }
            }

            @Override
            public void onError(int code, boolean requestDataEmpty, String msg) {
                if (getView() != null) {
                    // A failure passes a null record; the activity's failure branch does not touch
                    // the record it already holds.
                    getView().onFileResult(false, null, msg);
                }
            }
        });
    }

    public void submitFile(String img, String partnerId) {
        // The response data string is ignored; only the success flag and the server message reach
        // the view.
        new PartnerLotusFileUploadRequest(img, partnerId).send(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data, String ret_msg) {

                if (getView() != null) {
                    // Success and failure both go through onFileError, told apart by the first
                    // argument.
                    getView().onFileError(true, ret_msg);
                }
            }

            @Override
            public void onError(int code, boolean requestDataEmpty, String msg) {
                if (getView() != null) {
                    getView().onFileError(false, msg);
                }
            }
        });
    }
}
