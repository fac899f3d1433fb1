/*
 * Backs the company-info screen through CompanyTypeView: it loads company types, submits a new
 * company, switches the account to a company and loads that company's details. submitCompanyInfo
 * reports the new company's id through updateSelection, together with the caller's bind flag.
 * changePartner stores the chosen id, refreshes the local company table and then runs
 * loadCompanyInfo. Callbacks act only while getView() is non-null, and the request-level ones end
 * with detachView and report failures through showError.
 */
package com.zallato.partner.login.presenter;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.api_lotus.entity.MyPartnerInfoEntity;
import com.zallato.api_lotus.partner.PartnerSync;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.partner.icac.partner.entity.MyPartnerEntity;
import com.zallato.partner.login.entity.CompanyTypeEntity;
import com.zallato.partner.login.view.CompanyTypeView;
import com.zallato.partner.pub.http.impl.ChangePartnerReq;
import com.zallato.partner.pub.http.impl.GetCompanyTypeReq;
import com.zallato.partner.pub.http.impl.GetPartnerInfoReq;
import com.zallato.partner.pub.http.impl.GetPartnerListReq;
import com.zallato.partner.pub.http.impl.SubmitCompanyInfoReq;
import com.zallato.partner.pub.util.CommonUtils;

import java.util.List;

public class CompanyInfoPresenter extends BasePresenter<CompanyTypeView> {

    /**
     * Shows loading, then passes the list to showCompanyTypes or the error text to showError.
     */
    public void loadCompanyTypes() {
        if (getView() != null) {
            getView().showLoading("");
        }
        new GetCompanyTypeReq().send(new ResponseCallback<List<CompanyTypeEntity>>() {
            @Override
            public void onSuccess(List<CompanyTypeEntity> list, String info) {
                if (getView() != null) {
                    getView().showCompanyTypes(list);
                    getView().detachView();
                }
            }

            @Override
            public void onError(int code, boolean isServerError, String error) {
                if (getView() != null) {
                    getView().showError(error);
                    getView().detachView();
                }
            }
        });
    }

    /**
     * A non-empty body is parsed with Long.parseLong as the new company's id, so it must be a
     * decimal number or NumberFormatException is thrown. An empty body is treated as a failure,
     * and the info text is shown instead.
     */
    public void submitCompanyInfo(final boolean bind, String name, String licenseNumber, String type, String address) {
        if (getView() != null) {
            getView().showLoading("");
        }
        SubmitCompanyInfoReq submitCompanyInfoReq = new SubmitCompanyInfoReq(name, licenseNumber, type, address);
        submitCompanyInfoReq.send(new ResponseCallback<String>() {

            @Override
            public void onSuccess(String s, String info) {
                if (getView() != null && !TextUtils.isEmpty(s)) {
                    getView().updateSelection(Long.parseLong(s), bind);
                    getView().detachView();
                } else if (getView() != null) {
                    getView().showError(info);
                    getView().detachView();
                }
            }

            @Override
            public void onError(int i, boolean b, String s) {
                if (getView() != null) {
                    getView().showError(s);
                    getView().detachView();
                }
            }
        });
    }

    /**
     * As in AccountPresenter.loadPartnerInfo, the fetched info is saved through PartnerSync only
     * while a view is attached, and then it is shown.
     */
    public void loadCompanyInfo() {
        new GetPartnerInfoReq().send(new ResponseCallback<MyPartnerInfoEntity>() {
            @Override
            public void onSuccess(MyPartnerInfoEntity result, String info) {
                if (getView() != null) {
                    PartnerSync.savePartnerInfo(result);
                    getView().showPartnerInfo(result);
                    getView().detachView();
                }
            }

            @Override
            public void onError(int code, boolean isServerError, String error) {
                if (getView() != null) {
                    getView().showError(error);
                    getView().detachView();
                }
            }
        });
    }

    /**
     * Differs from AccountPresenter.changePartner: partnerId is stored on every success, and the
     * bound and completed flags change only when bind is true, on success and on failure alike.
     * The success path also refreshes the partner list.
     */
    public void changePartner(final long partnerId, final boolean bind) {
        if (getView() != null) {
            getView().showLoading("");
        }
        ChangePartnerReq changePartnerReq = new ChangePartnerReq(partnerId);
        changePartnerReq.send(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result, String info) {
                if (getView() != null) {
                    if (bind) {
                        PreferenceUtil.getInstance().setCompanyBinded(true);
                        PreferenceUtil.getInstance().setCompanyCompleted(false);
                    }
                    PreferenceUtil.getInstance().setPartnerId("" + partnerId);
                    // The local company table gets the new company, as the logins fill it.
                    new GetPartnerListReq().send(new ResponseCallback<List<MyPartnerEntity>>() {
                        @Override
                        public void onSuccess(List<MyPartnerEntity> list, String info) {
                            CommonUtils.saveOrUpdatePartners(list);
                        }

                        @Override
                        public void onError(int code, boolean isServerError, String error) {
                        }
                    });
                    // On this path the detachView call is left to loadCompanyInfo's own callbacks.
                    loadCompanyInfo();
                }
            }

            @Override
            public void onError(int code, boolean isServerError, String error) {
                if (getView() != null) {
                    if (bind) {
                        PreferenceUtil.getInstance().setCompanyBinded(false);
                        PreferenceUtil.getInstance().setCompanyCompleted(false);
                    }
                    getView().showError(error);
                    getView().detachView();
                }
            }
        });
    }
}
