/*
 * Lists the result callbacks of the presenter. On failure the list argument is null, and position
 * repeats the row the delete was asked for.
 */
package com.zallato.partner.icac.partner.partner_manager;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.icac.partner.entity.CorpoContactRst;

import java.util.List;

interface PartnerManagerView extends LoadView {

    void onMembersLoaded(boolean isSuccess, String msg, List<CorpoContactRst> contactRsts);

    void onMemberRemoved(boolean isSuccess, String msg, int position);

}
