/*
 * View contract for the data index screen that adds nothing to LoadView.
 */
package com.zallato.partner.home.data;

import com.zallato.core.base.view.LoadView;

public interface DataIndexView extends LoadView {
}
