/*
 * Puts the core refresh activity under this app's package with the same view and presenter bounds,
 * adding nothing.
 */
package com.zallato.lotusCloud.pub.base;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.ui.IBaseRefreshActivity;
import com.zallato.core.base.view.LoadView;

public abstract class BaseRefreshActivity<ViewType extends LoadView, PresenterType extends BasePresenter> extends IBaseRefreshActivity<ViewType, PresenterType> {

}
