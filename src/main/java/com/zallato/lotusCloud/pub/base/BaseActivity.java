/*
 * Puts the core IBaseActivity under this app's package with the same view and presenter bounds,
 * adding nothing.
 */
package com.zallato.lotusCloud.pub.base;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.core.base.view.LoadView;

public abstract class BaseActivity<ViewType extends LoadView, PresenterType extends BasePresenter> extends IBaseActivity<ViewType, PresenterType> {

}
