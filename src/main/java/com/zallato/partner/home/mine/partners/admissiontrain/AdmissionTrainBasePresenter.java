/*
 * Presenter base typed to AdmissionTrainViewBase views, adding no behavior.
 */
package com.zallato.partner.home.mine.partners.admissiontrain;

import com.zallato.core.base.presenter.BasePresenter;

public class AdmissionTrainBasePresenter extends BasePresenter<AdmissionTrainViewBase> {
}
