/*
 * Presenter for the food production license screen that adds no requests or state beyond
 * BasePresenter.
 */
package com.zallato.partner.home.mine.partners.foodproductionlicense;

import com.zallato.core.base.presenter.BasePresenter;

/**
 * 食品生产许可证
 */

public class FoodProductionLicensePresenter extends BasePresenter<FoodProductionLicenseView> {
    public FoodProductionLicensePresenter() {
    }
}
