/*
 * View contract for the product chart that adds nothing to LoadView.
 */
package com.zallato.partner.home.data.productchart;

import com.zallato.core.base.view.LoadView;

public interface ProductChartView extends LoadView {
}
