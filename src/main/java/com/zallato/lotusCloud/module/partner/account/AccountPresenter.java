/*
 * Runs the three network steps of the partner screen and reports each result through AccountView,
 * checking getView() before every callback touches it. loadPartners fetches the list.
 * switchPartner sends the change request and, on the login path, stores binding flags and the
 * partner id before chaining loadPartnerInfo. loadPartnerInfo saves the returned info through
 * PartnerSync and notifies the view after a delay. Each chain starts with showLoading and calls
 * detachView once its last step ends.
 */
package com.zallato.lotusCloud.module.partner.account;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.api_lotus.entity.MyPartnerInfoEntity;
import com.zallato.api_lotus.partner.PartnerSync;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.partner.icac.partner.entity.MyPartnerEntity;
import com.zallato.lotusCloud.pub.request.PartnerChangeRequest;
import com.zallato.lotusCloud.pub.request.PartnerInfoRequest;
import com.zallato.lotusCloud.pub.request.PartnerListRequest;

import java.util.List;

/**
 * 账号管理
 *
 */

public class AccountPresenter extends BasePresenter<AccountView> {


    public void loadPartners() {

        if (getView() != null) {
            getView().showLoading("");
        }

        PartnerListRequest request = new PartnerListRequest();
        // data may be null and is passed on unchanged to showPartners.
        request.send(new ResponseCallback<List<MyPartnerEntity>>() {
            @Override
            public void onSuccess(@Nullable List<MyPartnerEntity> data, @Nullable String message) {
                if (getView() != null) {
                    getView().showPartners(data);
                    getView().detachView();
                }
            }

            @Override
            public void onError(int code, boolean needLogin, @NonNull String errMsg) {
                if (getView() != null) {
                    getView().detachView();
                    getView().showError(errMsg);
                }
            }
        });
    }

    /**
     * 切换企业
     *
     * @param partnerId
     */
    public void switchPartner(final long partnerId, final boolean fromLogin) {
        if (getView() != null) {
            getView().showLoading("切换中，请稍后...");
        }
        PartnerChangeRequest request = new PartnerChangeRequest(partnerId);
        request.send(new ResponseCallback<String>() {
            @Override
            public void onSuccess(@Nullable String data, @Nullable String message) {
                // If the view is gone when the reply arrives, nothing is stored and no info is
                // loaded.
                if (getView() != null) {
                    if (fromLogin) {
                        PreferenceUtil.getInstance().setCompanyBinded(true);
                        PreferenceUtil.getInstance().setCompanyCompleted(false);
                        // The id is stored as text, so 42 becomes "42". companyCompleted stays
                        // false until onPartnerSwitched sets it after the info load.
                        PreferenceUtil.getInstance().setPartnerId(partnerId + "");
                        loadPartnerInfo();
                    } else {
                        // Without fromLogin, only detachView runs, and onPartnerSwitched is never
                        // called on this path.
                        getView().detachView();
                    }
                }
            }

            @Override
            public void onError(int code, boolean needLogin, @NonNull String errMsg) {
                if (getView() != null) {
                    if (fromLogin) {
                        // A failed login-path switch clears both flags, so the account is not left
                        // marked as bound.
                        PreferenceUtil.getInstance().setCompanyCompleted(false);
                        PreferenceUtil.getInstance().setCompanyBinded(false);
                    }
                    getView().showError(errMsg);
                    getView().detachView();
                }
            }
        });

    }


    /**
     * Has no showLoading of its own. It is called from switchPartner while that loading state is
     * still up, and it calls detachView in either callback.
     */
    public void loadPartnerInfo() {
        PartnerInfoRequest request = new PartnerInfoRequest();
        request.send(new ResponseCallback<MyPartnerInfoEntity>() {
            @Override
            public void onSuccess(@Nullable final MyPartnerInfoEntity data, @Nullable String message) {
                /** 存储企业基本信息 */
                if (getView() != null) {
                    PartnerSync.savePartnerInfo(data);
                    // 延迟1200毫秒后再通知界面
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again because the view can detach during the 1200 ms wait,
                            // in which case onPartnerSwitched is skipped.
                            if (getView() != null) {
                                getView().detachView();
                                getView().onPartnerSwitched(data);
                            }
                        }
                    }, 1200L);
                }
            }

            @Override
            public void onError(int code, boolean needLogin, @NonNull String errMsg) {
                if (getView() != null) {
                    getView().showError(errMsg);
                    getView().detachView();
                }
            }
        });
    }
}
