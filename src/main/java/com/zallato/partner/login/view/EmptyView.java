/*
 * Adds nothing to LoadView and serves as the view type of EmptyPresenter.
 */
package com.zallato.partner.login.view;

import com.zallato.core.base.view.LoadView;

public interface EmptyView extends LoadView {
}
