/*
 * Presenter typed to BusinessLicenceView; it adds nothing to BasePresenter.
 */
package com.zallato.partner.home.mine.partners.businesslicence;

import com.zallato.core.base.presenter.BasePresenter;

public class BusinessLicencePresenter extends BasePresenter<BusinessLicenceView>{

}
