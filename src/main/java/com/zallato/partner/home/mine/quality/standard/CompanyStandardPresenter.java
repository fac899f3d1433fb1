/*
 * Fetches one company standard by id, updates an existing standard and creates a new one. Each
 * action sends one request whose callback reports to the matching CompanyStandardView method.
 * Every callback first checks that a view is still attached and otherwise drops the result.
 * Success carries the server data and message. Failure passes null data with the message; the
 * error code and the network flag are not forwarded.
 */
package com.zallato.partner.home.mine.quality.standard;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.pub.entity.CompanyStandardInfo;
import com.zallato.partner.pub.http.impl.CreateCompanyStandardReq;
import com.zallato.partner.pub.http.impl.GetCompanyStandardInfoReq;
import com.zallato.partner.pub.http.impl.UpdatePartnerQualityStandardReq;

public class CompanyStandardPresenter extends BasePresenter<CompanyStandardView> {

    public void loadCompanyStandard(String standardId) {
        new GetCompanyStandardInfoReq(standardId).send(new ResponseCallback<CompanyStandardInfo>() {
            @Override
            public void onSuccess(CompanyStandardInfo data, String message) {
                if(getView() != null){
                    getView().onStandardLoaded(true, message, data);
                }
            }

            @Override
            public void onError(int code, boolean isNetworkError, String message) {
                if(getView() != null){
                    // A failed load delivers null data, so onStandardLoaded must check isSuccess
                    // before reading it.
                    getView().onStandardLoaded(false, message, null);
                }
            }
        });
    }

    /**
     * 修改企业标准信息
     */
    public void updatePartnerQualityStandard(String status, String standard, String rectification,
                                        String isqc, String expirationTime, String promise,
                                             String remarks, String guid) {
        // guid identifies the standard to change. The other seven values go in the same order as
        // createCompanyStandard's, which builds a new record and so takes no guid.
        new UpdatePartnerQualityStandardReq(status, standard, rectification, isqc,
            expirationTime, promise, remarks, guid).send(new ResponseCallback<String>() {
                @Override
                public void onSuccess(String data, String message) {
                    if(getView() != null){
                        getView().onStandardUpdated(true, data, message);
                    }
                }

                @Override
                public void onError(int code, boolean isNetworkError, String message) {
                    if(getView() != null){
                        getView().onStandardUpdated(false, null, message);
                    }
                }
            });
    }

    /**
     * 新建企业标准
     */
    public void createCompanyStandard(String status, String standard, String rectification,
                                      String isqc, String expirationTime, String promise,
                                      String remarks) {
        // No id is sent here; the returned data string is handed to onStandardCreated unchanged.
        new CreateCompanyStandardReq(status, standard, rectification, isqc, expirationTime,
            promise, remarks)
            .send(new ResponseCallback<String>() {
                @Override
                public void onSuccess(String data, String message) {
                    if(getView() != null){
                        getView().onStandardCreated(true, data, message);
                    }
                }

                @Override
                public void onError(int code, boolean isNetworkError, String message) {
                    if(getView() != null){
                        getView().onStandardCreated(false, null, message);
                    }
                }
            });
    }

}
