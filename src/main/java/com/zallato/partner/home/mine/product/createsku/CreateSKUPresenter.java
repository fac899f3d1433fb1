package com.zallato.partner.home.mine.product.createsku;

import com.zallato.core.base.presenter.BasePresenter;

/**
 * 创建SKU
 */

public class CreateSKUPresenter extends BasePresenter<CreateSKUView> {
}
