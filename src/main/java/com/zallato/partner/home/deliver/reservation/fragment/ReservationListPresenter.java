package com.zallato.partner.home.deliver.reservation.fragment;

import com.zallato.core.base.presenter.BasePresenter;

/**
 * 预约列表逻辑
 */
public class ReservationListPresenter extends BasePresenter<ReservationListView> {

}
