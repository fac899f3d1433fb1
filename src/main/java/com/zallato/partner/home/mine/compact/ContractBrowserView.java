/*
 * View contract for the contract browser screen, adding nothing to LoadView.
 */
package com.zallato.partner.home.mine.compact;

import com.zallato.core.base.view.LoadView;

public interface ContractBrowserView extends LoadView {
}
