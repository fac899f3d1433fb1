/*
 * Presenter for DataIndexView that adds nothing to BasePresenter.
 */
package com.zallato.partner.home.data;

import com.zallato.core.base.presenter.BasePresenter;

public class DataIndexPresenter extends BasePresenter<DataIndexView> {
}
