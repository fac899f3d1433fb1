/*
 * View contract for the license screen, adding nothing to LoadView.
 */
package com.zallato.partner.home.mine.partners.foodproductionlicense;

import com.zallato.core.base.view.LoadView;

public interface FoodProductionLicenseView extends LoadView {
}
