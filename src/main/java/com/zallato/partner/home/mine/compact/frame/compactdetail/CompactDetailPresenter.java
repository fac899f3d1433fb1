/*
 * Presenter typed to CompactDetailView, adding nothing to BasePresenter's behaviour.
 */
package com.zallato.partner.home.mine.compact.frame.compactdetail;

import com.zallato.core.base.presenter.BasePresenter;

public class CompactDetailPresenter extends BasePresenter<CompactDetailView> {
}
