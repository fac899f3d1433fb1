/*
 * Loads the partner's basic info and runs two version checks, each sending one request and passing
 * the outcome to the attached VersionView. Both version checks report through the same
 * showVersionResult(success, hasNewVersion, result, message) call, so the view takes either result
 * type as IVersionCheckRst. Replies that arrive with no view attached are dropped, and that
 * includes the save of the partner info.
 */
package com.zallato.partner.login.presenter;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.api_lotus.entity.MyPartnerInfoEntity;
import com.zallato.api_lotus.partner.PartnerSync;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.login.view.VersionView;
import com.zallato.partner.pub.entity.PgyerVersionCheckRst;
import com.zallato.partner.pub.entity.VersionCheckRst;
import com.zallato.partner.pub.http.impl.GetPartnerInfoReq;
import com.zallato.partner.pub.http.impl.PgyerAppVersionCheckReq;
import com.zallato.partner.pub.http.impl.SntAppVersionCheckReq;

public class PartnerPresenter extends BasePresenter<VersionView> {
    /**
     * 获取代理商基本信息
     */
    public void loadPartnerInfo() {
        // Partner info is fetched without showing a loading state.
        GetPartnerInfoReq req = new GetPartnerInfoReq();
        req.send(new ResponseCallback<MyPartnerInfoEntity>() {
            @Override
            public void onSuccess(MyPartnerInfoEntity res, String s) {
                // PartnerSync.savePartnerInfo runs only while a view is attached, and it receives
                // res even when res is null. A null res then shows the response text s as the
                // error.
                if(getView()!=null) {
                    PartnerSync.savePartnerInfo(res);
                    if (res != null) {
                        getView().showPartnerInfo(res);
                    } else {
                        getView().showError(s);
                    }
                }
            }

            @Override
            public void onError(int code, boolean help, String errMsg) {
                if(getView()!=null) {
                    getView().showError(errMsg);
                }
            }
        });
    }

    /**
     * 检查应用版本
     */
    public void checkAppVersion() {
        SntAppVersionCheckReq req = new SntAppVersionCheckReq();
        req.send(new ResponseCallback<VersionCheckRst>() {
            @Override
            public void onSuccess(VersionCheckRst res, String s) {
                if(getView()==null) {
                    return;
                }
                // A null result counts as a successful check with no new version, so the view gets
                // (true, false, null, "").
                if (res==null || !res.hasNewVersion()) {
                    getView().showVersionResult(true,false,res,"");
                } else {
                    getView().showVersionResult(true,true,res,"");
                }
            }

            @Override
            public void onError(int code, boolean help, String errMsg) {
                if(getView()!=null) {
                    // On failure hasNewVersion is false and the result is null, which leaves
                    // errMsg as the only detail.
                    getView().showVersionResult(false,false,null,errMsg);
                }
            }
        });
    }

    /**
     * 检查 Pgyer 版本更新
     */
    public void checkPgyerVersion() {
        PgyerAppVersionCheckReq req=new PgyerAppVersionCheckReq();
        req.send(new ResponseCallback<PgyerVersionCheckRst>() {
            @Override
            public void onSuccess(PgyerVersionCheckRst pgyerVersionCheckRst, String s) {
                if(getView()==null) {
                    return;
                }
                // Makes the same decision as checkAppVersion, applied to the second check's result
                // type.
                if(pgyerVersionCheckRst==null || !pgyerVersionCheckRst.hasNewVersion()) {
                    getView().showVersionResult(true,false,pgyerVersionCheckRst,"");
                } else {
                    getView().showVersionResult(true,true,pgyerVersionCheckRst,"");
                }
            }

            @Override
            public void onError(int i, boolean b, String s) {
                if(getView()!=null) {
                    getView().showVersionResult(false,false,null,s);
                }
            }
        });
    }
}
