/*
 * Callbacks CompanyInfoPresenter uses to deliver the cooperation list, the member list or an error
 * message to the company info screen.
 */
package com.zallato.lotusCloud.module.partner;

import com.zallato.core.base.view.LoadView;
import com.zallato.lotusCloud.module.appointment.entity.PartnerStaffRst;
import com.zallato.lotusCloud.module.partner.entity.CooperationRst;

import java.util.List;

public interface CompanyInfoView extends LoadView {
    void showCooperations(List<CooperationRst> cooperations);

    void showMembers(List<PartnerStaffRst> members);

    void showError(String errMsg);
}
