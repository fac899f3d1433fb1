/*
 * Presenter for the sign demo screen; it holds no state, and prepare does nothing.
 */
package com.zallato.partner.home.mine.esign;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.partner.home.mine.setting.SettingView;

public class ESignPresenter extends BasePresenter<SettingView> {

    public void prepare() {
    }

}
