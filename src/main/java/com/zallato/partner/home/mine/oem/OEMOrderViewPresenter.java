package com.zallato.partner.home.mine.oem;

import com.zallato.core.base.presenter.BasePresenter;

/**
 * 委外页面presenter
 */

public class OEMOrderViewPresenter extends BasePresenter<OEMOrderBaseView> {
}
