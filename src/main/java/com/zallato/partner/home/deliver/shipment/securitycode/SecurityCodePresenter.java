/*
 * Presenter type for the security-code screen, parameterised on SecurityCodeView and adding no
 * members.
 */
package com.zallato.partner.home.deliver.shipment.securitycode;

import com.zallato.core.base.presenter.BasePresenter;

public class SecurityCodePresenter extends BasePresenter<SecurityCodeView> {


}
