/*
 * Presenter for this screen; it adds nothing to BasePresenter.
 */
package com.zallato.partner.home.data.badanalyze;

import com.zallato.core.base.presenter.BasePresenter;

public class BadAnalyzePresenter extends BasePresenter<BadAnalyzeView> {
}
