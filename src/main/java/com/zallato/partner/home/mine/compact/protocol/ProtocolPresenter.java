/*
 * Presenter for the protocol screens, adding nothing to BasePresenter.
 */
package com.zallato.partner.home.mine.compact.protocol;

import com.zallato.core.base.presenter.BasePresenter;

public class ProtocolPresenter extends BasePresenter<ProtocolView> {
}
