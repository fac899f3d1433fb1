package com.zallato.partner.home.mine.product.intentionsku;

import com.zallato.core.base.presenter.BasePresenter;

/**
 * 意向产品
 */

public class IntentionSKUPresenter extends BasePresenter<IntentionSKUView> {
}
