/*
 * Empty presenter typed to ProductDetailView; all behaviour comes from BasePresenter.
 */
package com.zallato.partner.home.data.productdetail;

import com.zallato.core.base.presenter.BasePresenter;

public class ProductDetailPresenter extends BasePresenter<ProductDetailView> {
}
