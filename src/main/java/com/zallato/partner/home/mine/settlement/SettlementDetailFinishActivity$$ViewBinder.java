/*
 * Looks up the three views by id in the given source and stores them in the activity's fields.
 * Clicks on the OK button are routed to onViewClicked. unbind clears the same fields so the
 * activity no longer holds those views.
 */
package com.zallato.partner.home.mine.settlement;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallato.core.widget.GRecyclerView;
import com.zallato.partner.R;

public class SettlementDetailFinishActivity$$ViewBinder<T extends SettlementDetailFinishActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field in the failure message.
    target.grSettlementInfoList = (GRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.gr_settlement_info_list, "field 'grSettlementInfoList'"), R.id.gr_settlement_info_list, "field 'grSettlementInfoList'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = (Button) finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    // The debouncing listener collapses rapid repeat taps, so one burst of taps calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvURL = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_url, "field 'tvURL'"), R.id.tv_url, "field 'tvURL'");
  }

  @Override
  public void unbind(T target) {
    target.grSettlementInfoList = null;
    target.btnOk = null;
    target.tvURL = null;
  }
}
