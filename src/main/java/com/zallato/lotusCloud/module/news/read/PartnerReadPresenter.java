/*
 * Loads the child categories of the given category and hands the result to the attached
 * PartnerReadView. Success passes the reply and its message through unchanged, even when the list
 * is null. Failure passes null data with the error text. Both paths skip the call when no view is
 * attached.
 */
package com.zallato.lotusCloud.module.news.read;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.icac.news.entity.SonCategoryRst;
import com.zallato.lotusCloud.pub.request.SonCategoryRequest;

import java.util.List;

public class PartnerReadPresenter extends BasePresenter<PartnerReadView> {

    public void loadCategories(String cat) {
        new SonCategoryRequest(cat).send(new ResponseCallback<List<SonCategoryRst>>() {
            @Override
            public void onSuccess(List<SonCategoryRst> response, String message) {
                if (getView() != null) {
                    getView().showCategories(true, response, message);
                }
            }

            @Override
            public void onError(int code, boolean fromCache, String errorMessage) {
                if (getView() != null) {
                    getView().showCategories(false, null, errorMessage);
                }
            }
        });
    }
}
