/*
 * Binds the list screen's product name, bar code, recycler and empty-state views to the activity's
 * fields by id. Every lookup is required, so a layout missing any of these ids fails at bind time,
 * and unbind clears all four fields.
 */
package com.zallato.partner.home.mine.quality.ccjc;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallato.core.widget.GRecyclerView;
import com.zallato.partner.R;

public class CCJCReportListActivity$$ViewBinder<T extends CCJCReportListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each view is found and then cast to the matching field's type, with the quoted text naming
    // the field in any failure.
    View view;
    view = finder.findRequiredView(source, R.id.tv_sku_name, "field 'tvSkuName'");
    target.tvSkuName = finder.castView(view, R.id.tv_sku_name, "field 'tvSkuName'");
    view = finder.findRequiredView(source, R.id.tv_sku_bar_code, "field 'tvSkuBarCode'");
    target.tvSkuBarCode = finder.castView(view, R.id.tv_sku_bar_code, "field 'tvSkuBarCode'");
    view = finder.findRequiredView(source, R.id.gr_zz, "field 'grZz'");
    target.grZz = finder.castView(view, R.id.gr_zz, "field 'grZz'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind(T target) {
    target.tvSkuName = null;
    target.tvSkuBarCode = null;
    target.grZz = null;
    target.emptyView = null;
  }
}
