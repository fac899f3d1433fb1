/*
 * Adds nothing to LoadView; it only types PartnerSubmitPresenter's view.
 */
package com.zallato.partner.icac.partner.submit;

import com.zallato.core.base.view.LoadView;

public interface PartnerSubmitView extends LoadView {


}
