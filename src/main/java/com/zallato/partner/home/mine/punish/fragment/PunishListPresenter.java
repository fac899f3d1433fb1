/*
 * Presenter for the fine list that adds nothing to BasePresenter.
 */
package com.zallato.partner.home.mine.punish.fragment;

import com.zallato.core.base.presenter.BasePresenter;

public class PunishListPresenter extends BasePresenter<PunishListView> {
}
