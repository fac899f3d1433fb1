/*
 * Callback contract AccountPresenter uses to hand partner lists, switch results and error text to
 * the screen; the showLoading and detachView calls it also makes come from LoadView.
 */
package com.zallato.lotusCloud.module.partner.account;

import com.zallato.api_lotus.entity.MyPartnerInfoEntity;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.icac.partner.entity.MyPartnerEntity;

import java.util.List;

/**
 * 账户管理view
 *
 */
public interface AccountView extends LoadView {

    void onPartnerSwitched(MyPartnerInfoEntity pe);

    void showPartners(List<MyPartnerEntity> entityList);

    void showError(String errMsg);
}
