/*
 * Binds the seven views of SkuZRFailActivity by id during ButterKnife binding and routes clicks on
 * rl_next to the activity's onViewClicked. unbind nulls every bound field, so the activity keeps
 * no views afterwards. Each lookup fails with its quoted description if the layout lacks the id.
 */
package com.zallato.partner.home.mine.product;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallato.partner.R;

public class SkuZRFailActivity$$ViewBinder<T extends SkuZRFailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_sku_name, "field 'tvSkuName'");
    target.tvSkuName = finder.castView(view, R.id.tv_sku_name, "field 'tvSkuName'");
    view = finder.findRequiredView(source, R.id.tv_sc_code, "field 'tvScCode'");
    target.tvScCode = finder.castView(view, R.id.tv_sc_code, "field 'tvScCode'");
    view = finder.findRequiredView(source, R.id.tv_standard_code, "field 'tvStandardCode'");
    target.tvStandardCode = finder.castView(view, R.id.tv_standard_code, "field 'tvStandardCode'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_tip_content, "field 'tvTipContent'");
    target.tvTipContent = finder.castView(view, R.id.tv_tip_content, "field 'tvTipContent'");
    // rl_next is looked up once but serves both the rlNext field and the click handler, which is
    // why its description names both.
    view = finder.findRequiredView(source, R.id.rl_next, "field 'rlNext' and method 'onViewClicked'");
    target.rlNext = finder.castView(view, R.id.rl_next, "field 'rlNext'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap does not open the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next_detail, "field 'tvNextDetail'");
    target.tvNextDetail = finder.castView(view, R.id.tv_next_detail, "field 'tvNextDetail'");
  }

  @Override
  public void unbind(T target) {
    target.tvSkuName = null;
    target.tvScCode = null;
    target.tvStandardCode = null;
    target.tvStatus = null;
    target.tvTipContent = null;
    target.rlNext = null;
    target.tvNextDetail = null;
  }
}
