/*
 * Callbacks the presenter uses to hand over protocol groups and product search results, each with
 * a success flag and a server message.
 */
package com.zallato.partner.home.mine.compact.protocol.tabitem;

import com.zallato.core.base.view.LoadAction;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.home.mine.compact.entity.DialogSkuItem;
import com.zallato.partner.home.mine.compact.entity.ProtocolItemNew;

import java.util.List;

public interface ProtocolTabItemView extends LoadView, LoadAction {
    void onProtocolListResult(boolean success, List<ProtocolItemNew> items, String msg);

    void onSkuListResult(boolean success, List<DialogSkuItem> data, String msg);
}
