/*
 * Binds PayCheckActivity's three image views by id during ButterKnife binding and nulls all three
 * on unbind, so the activity holds no views afterwards. Each lookup fails with its quoted field
 * description if the layout lacks that id.
 */
package com.zallato.partner.home.mine.partners.paycheck;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zallato.partner.R;

public class PayCheckActivity$$ViewBinder<T extends PayCheckActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_hzd_info, "field 'hzdInfoSDV'");
    target.hzdInfoSDV = finder.castView(view, R.id.sdv_hzd_info, "field 'hzdInfoSDV'");
    view = finder.findRequiredView(source, R.id.sdv_fkd_info, "field 'fkdInfoSDV'");
    target.fkdInfoSDV = finder.castView(view, R.id.sdv_fkd_info, "field 'fkdInfoSDV'");
    view = finder.findRequiredView(source, R.id.sdv_fp_info, "field 'fpInfoSDV'");
    target.fpInfoSDV = finder.castView(view, R.id.sdv_fp_info, "field 'fpInfoSDV'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field bound above, so a field added to bind needs a matching line here.
    target.hzdInfoSDV = null;
    target.fkdInfoSDV = null;
    target.fpInfoSDV = null;
  }
}
