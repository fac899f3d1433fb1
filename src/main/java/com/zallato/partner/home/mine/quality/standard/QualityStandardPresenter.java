/*
 * Sends two kinds of quality-standard writes: saving the partner's standard configuration and
 * updating an existing company standard by guid. Each method sends one request whose callback
 * reports to QualityStandardView, but only while a view is attached. Success forwards the server's
 * data string and message. Failure forwards null data with the message, and drops the error code
 * and the network flag.
 */
package com.zallato.partner.home.mine.quality.standard;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.pub.http.impl.SavePartnerStandardConfigReq;
import com.zallato.partner.pub.http.impl.UpdateCompanyStandardReq;

class QualityStandardPresenter extends BasePresenter<QualityStandardView> {
    /**
     * 保存一些标准配置
     */
    public void saveStandardConfig(String isOpenExpectedDistribution, String isOpenDistributionNotice, String isOpenOneHourRepair,
                                       String arrivedAfterReservation, String distributionGoodsList, String faultFreeRate,
                                       String maintenanceRadius) {
        // The seven configuration values are passed through as strings in the order the request
        // takes them; nothing is checked here.
        new SavePartnerStandardConfigReq(isOpenExpectedDistribution, isOpenDistributionNotice, isOpenOneHourRepair, arrivedAfterReservation,
                distributionGoodsList, faultFreeRate, maintenanceRadius).send(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data, String message) {
                if(getView() != null){
                    getView().onStandardSaved(true, data, message);
                }
            }

            @Override
            public void onError(int code, boolean isNetworkError, String message) {
                if(getView() != null){
                    getView().onStandardSaved(false, null, message);
                }
            }
        });
    }

    /**
     * 修改企业标准信息
     */
    public void updateCompanyStandard(String guid, String status, String examinationCycle,
                                      String examinationCycleAnnex, String expirationTime,
                                      String promise, String remarks, String examinationAttachment) {
        // guid comes first here, unlike the guid-last update in CompanyStandardPresenter, so
        // arguments must follow this request's own order.
        new UpdateCompanyStandardReq(guid, status, examinationCycle, examinationCycleAnnex,
                    expirationTime, promise, remarks, examinationAttachment)
            .send(new ResponseCallback<String>() {
                @Override
                public void onSuccess(String data, String message) {
                    if(getView() != null){
                        getView().onStandardUpdated(true, data, message);
                    }
                }

                @Override
                public void onError(int code, boolean isNetworkError, String message) {
                    if(getView() != null){
                        // The failure message from the request is forwarded, with null data.
                        getView().onStandardUpdated(false, null, message);
                    }
                }
            });
    }
}
