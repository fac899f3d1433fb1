/*
 * View contract for the stock detail screen; adds nothing to LoadView.
 */
package com.zallato.partner.home.mine.product.repertoryenter;

import com.zallato.core.base.view.LoadView;

public interface RepertoryEnterDetailView extends LoadView {

}
