/*
 * Presenter for a ScglBaseView that declares no members beyond those it inherits.
 */
package com.zallato.partner.home.mine.quality.scgl;

import com.zallato.core.base.presenter.BasePresenter;

public class ScglInfoPresenter extends BasePresenter<ScglBaseView> {
}
