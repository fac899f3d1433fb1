/*
 * Binds to ReservationView through BasePresenter and declares nothing of its own.
 */
package com.zallato.partner.home.deliver.reservation;

import com.zallato.core.base.presenter.BasePresenter;

public class ReservationPresenter extends BasePresenter<ReservationView> {
}
