/*
 * Presenter with no members of its own, bound to EmptyView.
 */
package com.zallato.partner.login.presenter;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.login.view.EmptyView;

public class EmptyPresenter extends BasePresenter<EmptyView> {
}
