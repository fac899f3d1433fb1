/*
 * Presenter for the stock list screen; adds nothing to BasePresenter.
 */
package com.zallato.partner.home.mine.product.repertoryenter;

import com.zallato.core.base.presenter.BasePresenter;

public class RepertoryEnterListPresenter extends BasePresenter<RepertoryEnterListView>{

}
