/*
 * Presenter for the quality training screen, adding nothing to BasePresenter.
 */
package com.zallato.partner.home.mine.partners.qualitytrain;

import com.zallato.core.base.presenter.BasePresenter;

public class QualityTrainPresenter extends BasePresenter<QualityTrainView> {

    public QualityTrainPresenter() {
    }
}
