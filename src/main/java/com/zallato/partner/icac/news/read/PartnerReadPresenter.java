/*
 * Fetches the child categories of a named parent category and reports the outcome to the attached
 * PartnerReadView.
 */
package com.zallato.partner.icac.news.read;

import com.calvitia.mobile.lib.network.http.callback.HttpCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.icac.news.entity.SonCategoryRst;
import com.zallato.partner.pub.icac.request.SonCategoryReq;

import java.util.List;

public class PartnerReadPresenter extends BasePresenter<PartnerReadView> {
    public void loadCategories(String parentName) {
        SonCategoryReq req = new SonCategoryReq(parentName);
        req.send(new HttpCallback<List<SonCategoryRst>>() {
            @Override
            public void onSuccess(List<SonCategoryRst> sonCategoryRsts, String message) {
                // The response may arrive after the view is detached, so each callback checks
                // getView first and drops the result when there is no view.
                if(getView() != null) {
                    getView().onCategoriesLoaded(true, sonCategoryRsts, message);
                }
            }

            @Override
            public void onError(int code, boolean connectError, String message) {
                if(getView() != null) {
                    // Failures pass a null list, so the view must check isSuccess before it reads
                    // the list.
                    getView().onCategoriesLoaded(false, null, message);
                }
            }
        });
    }
}
