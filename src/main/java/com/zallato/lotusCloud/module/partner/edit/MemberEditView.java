/*
 * Callbacks MemberEditPresenter uses to report edit success, messages and the member lookup result
 * to a screen.
 */
package com.zallato.lotusCloud.module.partner.edit;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.login.entity.MemberInfoEntity;

public interface MemberEditView extends LoadView {

    void onEditSuccess();

    void showMessage(String message);

    void onMemberInfoLoaded(boolean matched, MemberInfoEntity info);
}
