/*
 * Presenter type for the product index screen; it adds nothing to BasePresenter.
 */
package com.zallato.partner.home.mine.product.skuindex;

import com.zallato.core.base.presenter.BasePresenter;

public class SKUIndexPresenter extends BasePresenter<SKUIndexView> {
}
