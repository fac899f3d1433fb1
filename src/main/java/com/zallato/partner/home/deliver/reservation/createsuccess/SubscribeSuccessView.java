/*
 * View contract for the success screen; it adds nothing to LoadView.
 */
package com.zallato.partner.home.deliver.reservation.createsuccess;

import com.zallato.core.base.view.LoadView;

public interface SubscribeSuccessView extends LoadView {
}
