/*
 * Copies the activity's eight view references out of a layout source into its package-visible
 * fields, and clears them again on unbind. bind looks up each id and casts the view to the type of
 * the field it fills. unbind nulls the same eight fields, so the activity holds no view after
 * teardown.
 */
package com.zallato.partner.pub;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class EnvironmentListActivity$$ViewBinder<T extends EnvironmentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for every lookup; it only carries the found view to the cast that
    // follows it.
    View view;
    // findRequiredView is a required lookup, so a layout that lacks any of these ids makes bind
    // fail rather than leave a null field. The quoted field name is part of that failure message.
    view = finder.findRequiredView(source, R.id.common_tv_tool_bar_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.common_tv_tool_bar_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.common_iv_toolbar_left, "field 'backIV'");
    target.backIV = finder.castView(view, R.id.common_iv_toolbar_left, "field 'backIV'");
    view = finder.findRequiredView(source, R.id.ll_dev, "field 'devLL'");
    target.devLL = finder.castView(view, R.id.ll_dev, "field 'devLL'");
    view = finder.findRequiredView(source, R.id.ll_pre, "field 'preLL'");
    target.preLL = finder.castView(view, R.id.ll_pre, "field 'preLL'");
    view = finder.findRequiredView(source, R.id.ll_product, "field 'productLL'");
    target.productLL = finder.castView(view, R.id.ll_product, "field 'productLL'");
    view = finder.findRequiredView(source, R.id.iv_dev_select, "field 'devSelectIV'");
    target.devSelectIV = finder.castView(view, R.id.iv_dev_select, "field 'devSelectIV'");
    view = finder.findRequiredView(source, R.id.iv_pre_select, "field 'preSelectIV'");
    target.preSelectIV = finder.castView(view, R.id.iv_pre_select, "field 'preSelectIV'");
    view = finder.findRequiredView(source, R.id.iv_product_select, "field 'productSelectIV'");
    target.productSelectIV = finder.castView(view, R.id.iv_product_select, "field 'productSelectIV'");
  }

  @Override
  public void unbind(T target) {
    // These lines mirror bind field for field; a field bound above but not cleared here would keep
    // its view referenced after unbind.
    target.titleTV = null;
    target.backIV = null;
    target.devLL = null;
    target.preLL = null;
    target.productLL = null;
    target.devSelectIV = null;
    target.preSelectIV = null;
    target.productSelectIV = null;
  }
}
