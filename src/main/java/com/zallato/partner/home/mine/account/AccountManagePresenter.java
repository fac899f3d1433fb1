/*
 * Runs the three network requests behind the partner screen and reports the results to the view.
 * loadPartnerList fetches the list. changePartner switches partner and, in select mode, records it
 * locally and chains into loadPartnerInfo, which hands back the details after a fixed delay. Every
 * callback checks getView() first, because the view may be gone when the response arrives. Every
 * finishing path calls detachView to pair with the showLoading made at the start.
 */
package com.zallato.partner.home.mine.account;

import android.os.Handler;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.api_lotus.entity.MyPartnerInfoEntity;
import com.zallato.api_lotus.partner.PartnerSync;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.partner.icac.partner.entity.MyPartnerEntity;
import com.zallato.partner.pub.http.impl.ChangePartnerReq;
import com.zallato.partner.pub.http.impl.GetPartnerInfoReq;
import com.zallato.partner.pub.http.impl.GetPartnerListReq;

import java.util.List;

public class AccountManagePresenter extends BasePresenter<AccountManageView> {
    /**
     * Shows loading with an empty message. On success the list is handed over before detachView;
     * on error, detachView runs before the message.
     */
    public void loadPartnerList() {
        if (getView() != null) {
            getView().showLoading("");
        }

        GetPartnerListReq req = new GetPartnerListReq();

        req.send(new ResponseCallback<List<MyPartnerEntity>>() {

            @Override
            public void onSuccess(List<MyPartnerEntity> response, String msg) {
                if (getView() != null) {
                    getView().showPartnerList(response);
                    getView().detachView();
                }

            }

            @Override
            public void onError(int code, boolean hasCache, String errMsg) {
                if (getView() != null) {
                    getView().detachView();
                    getView().showMessage(errMsg);
                }
            }

        });
    }

    /**
     * With selectMode true, success chains into loadPartnerInfo, so the loading shown here lasts
     * until that second request ends. With false, success only calls detachView.
     */
    public void changePartner(final long partnerId, final boolean selectMode) {
        if (getView() != null) {
            getView().showLoading("切换中，请稍后...");
        }

        ChangePartnerReq req = new ChangePartnerReq(partnerId);
        req.send(new ResponseCallback<String>() {

            @Override
            public void onSuccess(String response, String msg) {
                if (getView() != null) {
                    if (selectMode) {
                        // replace the new change partner's id to local cache
                        PreferenceUtil.getInstance().setCompanyBinded(true);
                        // Completion is reset to false here and decided later by showPartnerInfo.
                        // The id is stored as text, for example 42 becomes "42".
                        PreferenceUtil.getInstance().setCompanyCompleted(false);
                        PreferenceUtil.getInstance().setPartnerId("" + partnerId);

                        // load partner detail info
                        loadPartnerInfo();
                    } else {
                        getView().detachView();
                    }
                }

            }

            @Override
            public void onError(int code, boolean hasCache, String errMsg) {
                if (getView() != null) {
                    // A failed switch in select mode clears both the bound and completed flags, so
                    // the local state does not keep a switch that failed.
                    if (selectMode) {
                        PreferenceUtil.getInstance().setCompanyCompleted(false);
                        PreferenceUtil.getInstance().setCompanyBinded(false);
                    }
                    getView().showMessage(errMsg);
                    getView().detachView();
                }
            }

        });
    }

    public void loadPartnerInfo() {
        GetPartnerInfoReq req = new GetPartnerInfoReq();
        req.send(new ResponseCallback<MyPartnerInfoEntity>() {
            @Override
            public void onSuccess(final MyPartnerInfoEntity response, String msg) {
                if (getView() != null) {
                    // save partner info
                    PartnerSync.savePartnerInfo(response);

                    // The details reach the view 1200 ms after they are saved. getView() is
                    // checked again inside the runnable, because the view may go away during the
                    // wait.
                    new Handler().postDelayed(new Runnable(){
                        public void run() {
                            if (getView() != null) {
                                getView().detachView();
                                getView().showPartnerInfo(response);
                            }
                        }
                    }, 1200);


                }
            }

            @Override
            public void onError(int code, boolean hasCache, String errMsg) {
                if (getView() != null) {
                    getView().showMessage(errMsg);
                    getView().detachView();
                }
            }
        });
    }

}
