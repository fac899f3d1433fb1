/*
 * View contract for the deliver screen that adds nothing to LoadView.
 */
package com.zallato.partner.home.deliver;

import com.zallato.core.base.view.LoadView;

public interface DeliverIndexView extends LoadView {
}
