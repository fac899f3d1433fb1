/*
 * Presenter for the pay check screen that adds nothing to BasePresenter.
 */
package com.zallato.partner.home.mine.partners.paycheck;

import com.zallato.core.base.presenter.BasePresenter;

public class PayCheckPresenter extends BasePresenter<PayCheckView> {
    public PayCheckPresenter() {
    }
}
