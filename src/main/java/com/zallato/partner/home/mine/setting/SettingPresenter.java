/*
 * Runs the network requests behind the settings screen and reports results to the attached
 * SettingView. Every callback first checks getView() for null, so a response arriving after the
 * view is detached is dropped. Switching company chains requests: when switchPartner succeeds with
 * fromSelectCompanyPage true, it stores the new partner in preferences and calls loadPartnerInfo.
 * loadPartnerInfo saves the info and passes it to showPartnerInfo 1200 ms later. Version checks
 * leave closing the loading state to the view's onVersionChecked, while the other requests call
 * detachView themselves.
 */
package com.zallato.partner.home.mine.setting;

import android.os.Handler;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.api_lotus.entity.MyPartnerInfoEntity;
import com.zallato.api_lotus.partner.PartnerSync;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.partner.icac.partner.entity.MyPartnerEntity;
import com.zallato.partner.pub.entity.PgyerVersionCheckRst;
import com.zallato.partner.pub.entity.VersionCheckRst;
import com.zallato.partner.pub.http.impl.ChangePartnerReq;
import com.zallato.partner.pub.http.impl.GetPartnerInfoReq;
import com.zallato.partner.pub.http.impl.GetPartnerListReq;
import com.zallato.partner.pub.http.impl.PgyerAppVersionCheckReq;
import com.zallato.partner.pub.http.impl.SntAppVersionCheckReq;

import java.util.List;

public class SettingPresenter extends BasePresenter<SettingView> {



    /**
     * Loading is shown only if a view is attached; both callbacks then call detachView, after the
     * list on success and after the message on error.
     */
    public void loadPartnerList() {

        if (getView() != null) {
            getView().showLoading("");
        }

        new GetPartnerListReq().send(new ResponseCallback<List<MyPartnerEntity>>() {
            @Override
            public void onSuccess(List<MyPartnerEntity> decodeData, String responseString) {

                if (getView() != null) {
                    getView().showPartnerList(decodeData);
                    getView().detachView();
                }
            }

            @Override
            public void onError(int errCode, boolean cancelByUser, String errMsg) {
                if (getView() != null) {
                    getView().detachView();
                    getView().showMessage(errMsg);
                }
            }
        });
    }

    public void switchPartner(final long destPartnerId, final boolean fromSelectCompanyPage) {

        if (getView() != null) {
            getView().showLoading("切换中，请稍后...");
        }

        new ChangePartnerReq(destPartnerId).send(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String decodeData, String responseString) {


                if (getView() != null) {

                    // Only the select-company path updates preferences: bound is set true and
                    // completed false, which showPartnerInfo sets again on every branch but the
                    // lotus one. The partner id is stored as a decimal string, so 1024 becomes
                    // "1024". Otherwise the switch ends here with detachView.
                    if(fromSelectCompanyPage){
                        PreferenceUtil.getInstance().setCompanyBinded(true);
                        PreferenceUtil.getInstance().setCompanyCompleted(false);
                        PreferenceUtil.getInstance().setPartnerId(destPartnerId + "");
                        loadPartnerInfo();
                    }else{
                        getView().detachView();
                    }
                }
            }

            @Override
            public void onError(int errCode, boolean cancelByUser, String errMsg) {
                if (getView() != null) {
                    // A failed switch from the select-company page clears both the bound and
                    // completed flags and leaves the stored partner id unchanged.
                    if(fromSelectCompanyPage){
                        PreferenceUtil.getInstance().setCompanyCompleted(false);
                        PreferenceUtil.getInstance().setCompanyBinded(false);
                    }

                    getView().showMessage(errMsg);
                    getView().detachView();
                }
            }
        });
    }
    public void loadPartnerInfo(){
        new GetPartnerInfoReq().send(new ResponseCallback<MyPartnerInfoEntity>() {
            @Override
            public void onSuccess(final MyPartnerInfoEntity decodeData, String responseString) {

                if(getView() != null){
                    // The info is saved at once, but delivery waits 1200 ms; the view is checked
                    // again when the delay ends because it may have been detached meanwhile.
                    PartnerSync.savePartnerInfo(decodeData);

                    // new Handler() binds to the looper of the thread running onSuccess, so the
                    // delayed run executes on that same thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(getView() != null){
                                getView().detachView();

                                getView().showPartnerInfo(decodeData);
                            }
                        }
                    },1200);

                }
            }

            @Override
            public void onError(int errCode, boolean cancelByUser, String errMsg) {
                if (getView() != null) {
                    getView().showMessage(errMsg);
                    getView().detachView();
                }
            }
        });
    }

    public void checkSntVersion() {
        new SntAppVersionCheckReq().send(new ResponseCallback<VersionCheckRst>() {
            @Override
            public void onSuccess(VersionCheckRst decodeData, String responseString) {

                if (getView() == null) {
                    return;
                }

                // A null result still reports success with hasNewVersion false and passes null
                // through; the error path always passes null and the request's message.
                if (decodeData != null && decodeData.hasNewVersion()) {
                    getView().onVersionChecked(true, true, decodeData, "");
                } else {
                    getView().onVersionChecked(true, false, decodeData, "");
                }
            }

            @Override
            public void onError(int errCode, boolean cancelByUser, String errMsg) {
                if (getView() != null) {
                    getView().onVersionChecked(false, false, null, errMsg);
                }
            }
        });
    }
    /**
     * Same flow as checkSntVersion with another request and result type, both delivered to the
     * view as IVersionCheckRst.
     */
    public void checkPgyerVersion() {
        new PgyerAppVersionCheckReq().send(new ResponseCallback<PgyerVersionCheckRst>() {
            @Override
            public void onSuccess(final PgyerVersionCheckRst decodeData, String responseString) {

                if (getView() == null) {
                    return;
                }

                if (decodeData != null && decodeData.hasNewVersion()) {
                    getView().onVersionChecked(true, true, decodeData, "");
                } else {
                    getView().onVersionChecked(true, false, decodeData, "");
                }
            }

            @Override
            public void onError(int errCode, boolean cancelByUser, String errMsg) {
                if (getView() != null) {
                    getView().onVersionChecked(false, false, null, errMsg);
                }
            }
        });
    }

    public void openAccountManage(){

        if(getView()!=null){
            getView().gotoAccountManage();
        }

    }
}
