/*
 * Empty presenter typed to ProductChartView; all behaviour comes from BasePresenter.
 */
package com.zallato.partner.home.data.productchart;

import com.zallato.core.base.presenter.BasePresenter;

public class ProductChartPresenter extends BasePresenter<ProductChartView> {
}
