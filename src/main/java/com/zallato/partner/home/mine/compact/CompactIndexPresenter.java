/*
 * Presenter for the contract index screen, adding nothing to BasePresenter.
 */
package com.zallato.partner.home.mine.compact;

import com.zallato.core.base.presenter.BasePresenter;

public class CompactIndexPresenter extends BasePresenter<CompactIndexView> {
}
