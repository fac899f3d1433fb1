/*
 * Sends one of two version-check requests and passes the outcome to the attached HomeView. Both
 * follow one mapping: success with non-null data reporting a new version gives (true, true, data,
 * ""); other successes give (true, false, data, ""), where data may be null; an error gives
 * (false, false, null, errMsg). Every callback returns early when no view is attached, so a late
 * response is dropped.
 */
package com.zallato.partner.home;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.pub.entity.PgyerVersionCheckRst;
import com.zallato.partner.pub.entity.VersionCheckRst;
import com.zallato.partner.pub.http.impl.PgyerAppVersionCheckReq;
import com.zallato.partner.pub.http.impl.SntAppVersionCheckReq;

public class VersionCheckPresenter extends BasePresenter<HomeView> {

    /**
     * Both result types are passed where HomeView expects IVersionCheckRst, so the activity
     * handles either source the same way.
     */
    public void requestSntVersionCheck() {
        new SntAppVersionCheckReq().send(new ResponseCallback<VersionCheckRst>() {
            @Override
            public void onSuccess(VersionCheckRst data, String msg) {
                // Guards against a response that arrives after the view has gone, for example
                // after HomeActivity calls detachView.
                if (getView() == null) return;
                if (data != null && data.hasNewVersion()) {
                    getView().onVersionCheckResult(true, true, data, "");
                } else {
                    getView().onVersionCheckResult(true, false, data, "");
                }

            }

            @Override
            public void onError(int errorCode, boolean isHandled, String errMsg) {
                if (getView() == null) return;

                // errorCode and isHandled are not passed on; only errMsg reaches the view, and
                // HomeActivity shows it as a toast.
                getView().onVersionCheckResult(false, false, null, errMsg);
            }
        });
    }

    /**
     * Same result mapping as requestSntVersionCheck, using the other request and result type.
     */
    public void requestPgyerVersionCheck() {
        new PgyerAppVersionCheckReq().send(new ResponseCallback<PgyerVersionCheckRst>() {
            @Override
            public void onSuccess(PgyerVersionCheckRst data, String msg) {
                if (getView() == null) return;
                if (data != null && data.hasNewVersion()) {
                    getView().onVersionCheckResult(true, true, data, "");
                } else {
                    getView().onVersionCheckResult(true, false, data, "");
                }
            }

            @Override
            public void onError(int errorCode, boolean isHandled, String errMsg) {
                if (getView() == null) return;

                getView().onVersionCheckResult(false, false, null, errMsg);
            }
        });
    }
}
