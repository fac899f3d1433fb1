/*
 * Presenter typed to AIFileView; it adds nothing to BasePresenter.
 */
package com.zallato.partner.home.mine.partners.ai;

import com.zallato.core.base.presenter.BasePresenter;

public class AIFilePresenter extends BasePresenter<AIFileView> {

}
