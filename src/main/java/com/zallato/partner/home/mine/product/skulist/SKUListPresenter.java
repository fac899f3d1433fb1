/*
 * Presenter typed on plain LoadView rather than SKUListView; it adds nothing to BasePresenter.
 */
package com.zallato.partner.home.mine.product.skulist;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;

public class SKUListPresenter extends BasePresenter<LoadView> {
}
