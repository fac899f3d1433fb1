/*
 * View contract for the security-code screen; it only inherits LoadView and adds nothing.
 */
package com.zallato.partner.home.deliver.shipment.securitycode;

import com.zallato.core.base.view.LoadView;

public interface SecurityCodeView extends LoadView {


}
