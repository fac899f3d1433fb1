/*
 * Callbacks that CompanyInfoPresenter uses to hand the company info screen its cooperation list,
 * its staff list or an error message.
 */
package com.zallato.partner.icac.partner;

import com.zallato.core.base.view.LoadView;
import com.zallato.lotusCloud.module.partner.entity.CooperationRst;
import com.zallato.lotusCloud.module.appointment.entity.PartnerStaffRst;

import java.util.List;

public interface CompanyInfoView extends LoadView {

    void showCooperations(List<CooperationRst> cooperationRsts);

    void showMembers(List<PartnerStaffRst> staffList);

    void showError(String message);
}
