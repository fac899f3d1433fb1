/*
 * Callback contract through which the presenter hands a loaded protocol, or a failure message, to
 * the screen.
 */
package com.zallato.partner.home.mine.compact.protocol.protocoldetail;

import com.zallato.core.base.view.LoadView;
import com.zallato.partner.home.mine.compact.entity.ProtocolItem;

/**
 * 协议详情界面
 */
public interface ProtocolDetailView extends LoadView {

    void showProtocol(boolean result, ProtocolItem item, String msg);
}
