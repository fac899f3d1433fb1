/*
 * Callbacks from presenter to screen. Each carries a success flag and a message, plus either the
 * loaded list (null on failure) or the position of the deleted row.
 */
package com.zallato.lotusCloud.module.partner.partner_manager;

import com.zallato.core.base.view.LoadAction;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.icac.partner.entity.CorpoContactRst;

import java.util.List;

interface PartnerManagerView extends LoadView, LoadAction {

    // 成员加载回调
    void onMembersLoaded(boolean success, String msg, List<CorpoContactRst> members);

    // 成员删除回调
    void onMemberDeleted(boolean success, String msg, int index);
}
