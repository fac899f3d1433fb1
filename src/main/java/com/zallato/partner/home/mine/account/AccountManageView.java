/*
 * Callbacks the account presenter uses for errors, the partner list and the chosen partner's
 * details; loading control comes from LoadView.
 */
package com.zallato.partner.home.mine.account;

import com.zallato.api_lotus.entity.MyPartnerInfoEntity;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.icac.partner.entity.MyPartnerEntity;

import java.util.List;

public interface AccountManageView extends LoadView {

    void showMessage(String msg);

    void showPartnerList(List<MyPartnerEntity> list);

    void showPartnerInfo(MyPartnerInfoEntity partner);
}
