/*
 * Presenter for the pay result screen, adding nothing to BasePresenter.
 */
package com.zallato.partner.home.mine.partners.payresult;

import com.zallato.core.base.presenter.BasePresenter;

public class PayResultPresenter extends BasePresenter<PayResultView> {
    public PayResultPresenter() {
    }
}
