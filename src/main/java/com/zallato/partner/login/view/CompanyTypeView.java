/*
 * Callbacks a company-type screen implements: selection changes by id, partner info, the list of
 * company types and error messages.
 */
package com.zallato.partner.login.view;

import com.zallato.api_lotus.entity.MyPartnerInfoEntity;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.login.entity.CompanyTypeEntity;

import java.util.List;

public interface CompanyTypeView extends LoadView {
    void updateSelection(long id, boolean selected);

    void showPartnerInfo(MyPartnerInfoEntity p);

    void showCompanyTypes(List<CompanyTypeEntity> typeList);

    void showError(String s);
}
