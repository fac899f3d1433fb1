package com.zallato.partner.home.mine.oem;

import com.zallato.core.base.view.LoadView;

/**
 * 委外订单基础界面
 */

public interface OEMOrderBaseView extends LoadView {
}
