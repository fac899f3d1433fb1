/*
 * View contract for the pay result screen, adding nothing to LoadView.
 */
package com.zallato.partner.home.mine.partners.payresult;

import com.zallato.core.base.view.LoadView;

public interface PayResultView extends LoadView {
}
