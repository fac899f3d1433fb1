/*
 * Puts the core IBaseFragment under this app's package with the same view and presenter bounds,
 * adding nothing.
 */
package com.zallato.lotusCloud.pub.base;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.ui.IBaseFragment;
import com.zallato.core.base.view.LoadView;

public abstract class BaseFragment<ViewType extends LoadView, PresenterType extends BasePresenter> extends IBaseFragment<ViewType, PresenterType> {

}
