package com.zallato.partner.home.mine.product.intentionsku;

import com.zallato.core.base.view.LoadAction;
import com.zallato.core.base.view.LoadView;

/**
 * 意向产品
 */

public interface IntentionSKUView extends LoadView, LoadAction {
}
