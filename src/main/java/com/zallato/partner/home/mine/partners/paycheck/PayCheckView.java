/*
 * View contract for the pay check screen, adding nothing to LoadView.
 */
package com.zallato.partner.home.mine.partners.paycheck;

import com.zallato.core.base.view.LoadView;

public interface PayCheckView extends LoadView {
}
