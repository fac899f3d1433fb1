/*
 * Looks up seven views by id in the given source, casts each one and stores it in the matching
 * field of the target activity. The warehouse-name view also gets a click listener that forwards
 * to the activity's onViewClicked. unbind later clears the same seven fields.
 */
package com.zallato.partner.home.deliver.reservation.create;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallato.partner.R;

public class CreateReservationActivity$$ViewBinder<T extends CreateReservationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the quoted field when the layout lacks this
    // id, so every id used here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.rv_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.btn_apply_subscribe, "field 'applySubscribeBtn'");
    target.applySubscribeBtn = finder.castView(view, R.id.btn_apply_subscribe, "field 'applySubscribeBtn'");
    view = finder.findRequiredView(source, R.id.txt_datetime_minus, "field 'datetimeMinusTV'");
    target.datetimeMinusTV = finder.castView(view, R.id.txt_datetime_minus, "field 'datetimeMinusTV'");
    view = finder.findRequiredView(source, R.id.txt_datetime_plus, "field 'datetimePlusTV'");
    target.datetimePlusTV = finder.castView(view, R.id.txt_datetime_plus, "field 'datetimePlusTV'");
    view = finder.findRequiredView(source, R.id.txt_datetime, "field 'datetimeTV'");
    target.datetimeTV = finder.castView(view, R.id.txt_datetime, "field 'datetimeTV'");
    view = finder.findRequiredView(source, R.id.txt_warehouse_name, "field 'warehouseNameTV' and method 'onViewClicked'");
    target.warehouseNameTV = finder.castView(view, R.id.txt_warehouse_name, "field 'warehouseNameTV'");
    // A debouncing listener drops a repeat click that arrives in quick succession, so a fast
    // double tap opens the warehouse picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rg_arrive_date_range, "field 'arriveDateRangeRG'");
    target.arriveDateRangeRG = finder.castView(view, R.id.rg_arrive_date_range, "field 'arriveDateRangeRG'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are released; the click listener set in bind stays attached to the
    // view.
    target.recyclerView = null;
    target.applySubscribeBtn = null;
    target.datetimeMinusTV = null;
    target.datetimePlusTV = null;
    target.datetimeTV = null;
    target.warehouseNameTV = null;
    target.arriveDateRangeRG = null;
  }
}
