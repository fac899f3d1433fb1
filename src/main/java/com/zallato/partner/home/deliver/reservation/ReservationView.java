/*
 * Extends LoadView without adding methods, and ReservationListActivity implements it.
 */
package com.zallato.partner.home.deliver.reservation;

import com.zallato.core.base.view.LoadView;

public interface ReservationView extends LoadView {
}
