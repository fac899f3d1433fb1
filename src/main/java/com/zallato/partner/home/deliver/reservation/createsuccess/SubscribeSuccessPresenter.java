/*
 * Presenter bound to SubscribeSuccessView; it adds nothing to BasePresenter.
 */
package com.zallato.partner.home.deliver.reservation.createsuccess;

import com.zallato.core.base.presenter.BasePresenter;

public class SubscribeSuccessPresenter extends BasePresenter<SubscribeSuccessView> {
}
