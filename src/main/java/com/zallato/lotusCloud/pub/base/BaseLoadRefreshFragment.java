/*
 * Puts the core load-and-refresh fragment under this app's package, passing the view, presenter
 * and data type parameters through unchanged.
 */
package com.zallato.lotusCloud.pub.base;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.ui.IBaseLoadRefreshFragment;
import com.zallato.core.base.view.LoadView;

public abstract class BaseLoadRefreshFragment<ViewType extends LoadView, PresenterType extends BasePresenter, D> extends IBaseLoadRefreshFragment<ViewType, PresenterType, D> {

}
