/*
 * Callbacks a partner-info screen implements, covering partner details, a partner list, and the
 * success, warning, error, retry, empty and completion states.
 */
package com.zallato.partner.login.view;

import com.zallato.api_lotus.entity.MyPartnerInfoEntity;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.icac.partner.entity.MyPartnerEntity;

import java.util.List;

public interface PartnerInfoView extends LoadView {
    void showPartnerInfo(MyPartnerInfoEntity p);

    void showError(String msg);

    void showWarning(String msg);

    void showResult(boolean r, String msg, boolean voice);

    void showSuccess();

    void showRetry();

    void showComplete();

    void showEmpty();

    void showPartnerList(List<MyPartnerEntity> items);
}
