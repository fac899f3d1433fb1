/*
 * View contract for the protocol screens, adding nothing beyond LoadView.
 */
package com.zallato.partner.home.mine.compact.protocol;

import com.zallato.core.base.view.LoadView;

public interface ProtocolView extends LoadView {
}
