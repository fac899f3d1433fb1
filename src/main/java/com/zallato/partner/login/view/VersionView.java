/*
 * Receives PartnerPresenter results. Both version checks arrive through showVersionResult, with
 * rst typed as IVersionCheckRst so that either result type fits.
 */
package com.zallato.partner.login.view;

import com.zallato.api_lotus.entity.MyPartnerInfoEntity;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.pub.entity.IVersionCheckRst;

public interface VersionView extends LoadView {
    void showPartnerInfo(MyPartnerInfoEntity partnerInfoEntity);

    void showVersionResult(boolean isSuccess, boolean hasNewVersion, IVersionCheckRst rst, String msg);
    void showError(String msg);
}
