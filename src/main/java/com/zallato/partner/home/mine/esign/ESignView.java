/*
 * View type for the sign demo screen; it adds nothing to LoadView.
 */
package com.zallato.partner.home.mine.esign;

import com.zallato.core.base.view.LoadView;

public interface ESignView extends LoadView {
}
