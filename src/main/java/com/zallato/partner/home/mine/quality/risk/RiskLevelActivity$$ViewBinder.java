/*
 * Fills RiskLevelActivity's two view fields from the inflated layout by id and clears them again
 * on unbind. findRequiredView makes binding fail as soon as either id is missing, so the layout
 * and these ids have to change together.
 */
package com.zallato.partner.home.mine.quality.risk;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zallato.core.widget.GRecyclerView;
import com.zallato.partner.R;

public class RiskLevelActivity$$ViewBinder<T extends RiskLevelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.grSku = finder.castView(finder.<View>findRequiredView(source, R.id.gr_sku, "field 'grSku'"), R.id.gr_sku, "field 'grSku'");
    target.emptyView = finder.castView(finder.<View>findRequiredView(source, R.id.empty_view, "field 'emptyView'"), R.id.empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind(T target) {
    target.grSku = null;
    target.emptyView = null;
  }
}
