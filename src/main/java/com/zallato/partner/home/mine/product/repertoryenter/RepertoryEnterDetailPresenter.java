/*
 * Presenter for the stock detail screen; adds nothing to BasePresenter.
 */
package com.zallato.partner.home.mine.product.repertoryenter;

import com.zallato.core.base.presenter.BasePresenter;

public class RepertoryEnterDetailPresenter extends BasePresenter<RepertoryEnterDetailView>{

}
