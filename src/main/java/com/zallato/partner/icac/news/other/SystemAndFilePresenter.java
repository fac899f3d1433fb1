/*
 * Requests the banner list for a category and hands the result to the attached SystemAndFileView.
 * Every successful list is forwarded, including null or empty ones, so the view decides whether to
 * hide the banner. Errors forward a failure with an empty message and no data.
 */
package com.zallato.partner.icac.news.other;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.icac.news.entity.BannerRst;
import com.zallato.partner.pub.icac.request.BannerListReq;

import java.util.List;

public class SystemAndFilePresenter extends BasePresenter<SystemAndFileView> {

    public void loadBanner(String category) {
        // The request category is the given category with "Banner" appended.
        BannerListReq bannerListReq = new BannerListReq(category + "Banner");
        bannerListReq.send(new ResponseCallback<List<BannerRst>>() {
            @Override
            public void onSuccess(List<BannerRst> bannerRsts, String s) {
                if (getView() != null) {
                    getView().onBannerLoaded(true, "", bannerRsts);
                }
            }

            @Override
            public void onError(int i, boolean b, String s) {
                if (getView() != null) {
                    getView().onBannerLoaded(false, "", null);
                }
            }
        });
    }
}
