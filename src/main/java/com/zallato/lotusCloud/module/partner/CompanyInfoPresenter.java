/*
 * Fetches a company's cooperation list and the partner staff list with two independent network
 * requests, then hands each outcome to the attached CompanyInfoView. Successes go to
 * showCooperations or showMembers. Failures from either request go to the same showError, so the
 * view cannot tell from the call alone which load failed. Each callback first checks getView() for
 * null, so an answer that arrives when no view is attached is dropped.
 */
package com.zallato.lotusCloud.module.partner;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.lotusCloud.module.appointment.entity.PartnerStaffRst;
import com.zallato.lotusCloud.module.partner.entity.CooperationRst;
import com.zallato.lotusCloud.pub.request.PartnerStaffListRequest;
import com.zallato.lotusCloud.pub.request.PartnerCooperationListRequest;

import java.util.List;

public class CompanyInfoPresenter extends BasePresenter<CompanyInfoView> {

    public void loadCooperations(String companyId) {
        new PartnerCooperationListRequest(companyId).send(new ResponseCallback<List<CooperationRst>>() {
            @Override
            public void onSuccess(List<CooperationRst> data, String msg) {
                if (getView() != null) {
                    getView().showCooperations(data);
                }
            }

            @Override
            public void onError(int errorCode, boolean hasEntity, String errMsg) {
                if (getView() != null) {
                    getView().showError(errMsg);
                }
            }
        });
    }

    public void loadMembers() {
        new PartnerStaffListRequest().send(new ResponseCallback<List<PartnerStaffRst>>() {
            @Override
            public void onSuccess(List<PartnerStaffRst> data, String msg) {
                if (getView() != null) {
                    getView().showMembers(data);
                }
            }

            @Override
            public void onError(int errorCode, boolean hasEntity, String errMsg) {
                if (getView() != null) {
                    getView().showError(errMsg);
                }
            }
        });
    }
}
