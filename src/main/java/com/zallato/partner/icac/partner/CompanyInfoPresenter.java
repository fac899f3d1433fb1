/*
 * Runs the two requests behind the company info screen, one for the company's cooperations and one
 * for its staff members, and passes each result to the attached CompanyInfoView. The two calls are
 * independent, so their responses can arrive in either order, and the view must handle
 * showCooperations and showMembers in any sequence. Both failure paths go to the single showError,
 * so one screen can show two error toasts.
 */
package com.zallato.partner.icac.partner;

import com.calvitia.mobile.lib.network.http.callback.HttpCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.lotusCloud.module.partner.entity.CooperationRst;
import com.zallato.lotusCloud.module.appointment.entity.PartnerStaffRst;
import com.zallato.partner.pub.http.impl.PartnerStaffReq;
import com.zallato.partner.pub.icac.request.CooperationListReq;

import java.util.List;

public class CompanyInfoPresenter extends BasePresenter<CompanyInfoView> {

    public void loadCooperations(String companyId) {
        CooperationListReq req = new CooperationListReq(companyId);
        req.send(new HttpCallback<List<CooperationRst>>() {
            @Override
            public void onSuccess(List<CooperationRst> cooperationRsts, String message) {
                // Skips delivery when the view has gone before the response arrives; loadMembers
                // does the same.
                if (getView() != null) {
                    getView().showCooperations(cooperationRsts);
                }
            }

            @Override
            public void onError(int resultCode, boolean isConnectError, String resultDesc) {
                if (getView() != null) {
                    getView().showError(resultDesc);
                }
            }
        });

    }

    public void loadMembers() {
        // Takes no company id, unlike loadCooperations.
        PartnerStaffReq req = new PartnerStaffReq();
        req.send(new HttpCallback<List<PartnerStaffRst>>() {
            @Override
            public void onSuccess(List<PartnerStaffRst> partnerStaffRsts, String message) {
                if (getView() != null) {
                    getView().showMembers(partnerStaffRsts);
                }
            }

            @Override
            public void onError(int resultCode, boolean isConnectError, String resultDesc) {
                if (getView() != null) {
                    getView().showError(resultDesc);
                }
            }
        });
    }
}
