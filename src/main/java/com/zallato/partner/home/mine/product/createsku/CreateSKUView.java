package com.zallato.partner.home.mine.product.createsku;

import com.zallato.core.base.view.LoadView;

/**
 * 创建SKU
 */

public interface CreateSKUView extends LoadView {
}
