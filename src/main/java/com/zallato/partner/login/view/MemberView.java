/*
 * Receives MemberPresenter results: success, error messages, and member lookups flagged by whether
 * the member's login id matched the caller's.
 */
package com.zallato.partner.login.view;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.login.entity.MemberInfoEntity;

public interface MemberView extends LoadView {
    void showSuccess();

    void showMemberInfo(boolean joinedPartner, MemberInfoEntity memberInfoEntity);

    void showError(String msg);
}
