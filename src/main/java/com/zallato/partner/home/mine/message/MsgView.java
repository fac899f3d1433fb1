/*
 * List view contract that also receives mark-read and delete outcomes, each with the row position
 * and an error text.
 */
package com.zallato.partner.home.mine.message;

import com.zallato.core.base.view.ListView;
import com.zallato.partner.pub.entity.MsgInfo;

public interface MsgView<D> extends ListView<D> {

    void onReadResult(boolean success, MsgInfo msg, int position, String errMsg);

    void onDeleteResult(boolean success, int position, String errMsg);

}
