/*
 * Binds and unbinds the two views SkuRequireListFragment marks with @Bind.
 */
package com.zallato.partner.home.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class SkuRequireListFragment$$ViewBinder<T extends SkuRequireListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field if the layout lacks this id, so
    // both ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.ll_sku_required_info, "field 'llSkuRequiredInfoArea'");
    target.llSkuRequiredInfoArea = finder.castView(view, R.id.ll_sku_required_info, "field 'llSkuRequiredInfoArea'");
    view = finder.findRequiredView(source, R.id.rl_content_root, "field 'rlContentRoot'");
    target.rlContentRoot = finder.castView(view, R.id.rl_content_root, "field 'rlContentRoot'");
  }

  @Override
  public void unbind(T target) {
    // After unbind both fields are null, which is why the fragment's setArguments checks them
    // before redrawing.
    target.llSkuRequiredInfoArea = null;
    target.rlContentRoot = null;
  }
}
