/*
 * Connects the four view fields of ReservationListActivity to the views with matching ids in its
 * layout, and clears them again. bind finds each id and casts the view to the field's type. unbind
 * sets every field back to null, so the activity must not use them after unbinding.
 */
package com.zallato.partner.home.deliver.reservation;

import android.view.View;

import butterknife.ButterKnife;

import com.zallato.partner.R;

// Generated code from Butter Knife. Do not modify!
public class ReservationListActivity$$ViewBinder<T extends ReservationListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is missing, findRequiredView throws and puts the quoted field name in the message,
    // so no field is left silently null.
    view = finder.findRequiredView(source, R.id.tablayout_top, "field 'topTablayout'");
    target.topTablayout = finder.castView(view, R.id.tablayout_top, "field 'topTablayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.btn_reservation_batch, "field 'batchReservationBtn'");
    target.batchReservationBtn = finder.castView(view, R.id.btn_reservation_batch, "field 'batchReservationBtn'");
    view = finder.findRequiredView(source, R.id.btn_history_report, "field 'historyReportBtn'");
    target.historyReportBtn = finder.castView(view, R.id.btn_history_report, "field 'historyReportBtn'");
  }

  @Override public void unbind(T target) {
    target.topTablayout = null;
    target.viewPager = null;
    target.batchReservationBtn = null;
    target.historyReportBtn = null;
  }
}
