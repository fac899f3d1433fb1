/*
 * Empty presenter typed to DeliverIndexView; all behaviour comes from BasePresenter.
 */
package com.zallato.partner.home.deliver;

import com.zallato.core.base.presenter.BasePresenter;

public class DeliverIndexPresenter extends BasePresenter<DeliverIndexView> {
}
