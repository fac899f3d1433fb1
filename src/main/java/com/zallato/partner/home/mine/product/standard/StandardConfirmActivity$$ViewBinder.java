/*
 * Fills the views of StandardConfirmActivity from its layout and routes clicks to it. bind looks
 * up six required views by id in source and casts each into the matching field on target. The PDF
 * view, the link text and the confirm button also get a DebouncingOnClickListener that forwards
 * the click to target.click, which switches on the view id. unbind nulls the same six fields, so
 * the activity stops holding its views. bind must run before any of these fields is read.
 */
package com.zallato.partner.home.mine.product.standard;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallato.partner.R;

public class StandardConfirmActivity$$ViewBinder<T extends com.zallato.partner.home.mine.product.standard.StandardConfirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The three clickable views share the one click method, so the listeners differ only in which
    // view they are set on; the description string names the field and method in the error
    // ButterKnife raises when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.ivStandardInfo, "field 'ivStandardInfo' and method 'click'");
    target.ivStandardInfo = finder.castView(view, R.id.ivStandardInfo, "field 'ivStandardInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvStandardLinked, "field 'tvStandardLinked' and method 'click'");
    target.tvStandardLinked = finder.castView(view, R.id.tvStandardLinked, "field 'tvStandardLinked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnConfirmStandard, "field 'btnConfirmStandard' and method 'click'");
    target.btnConfirmStandard = finder.castView(view, R.id.btnConfirmStandard, "field 'btnConfirmStandard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The last three views are display-only, so each is only found and cast and gets no click
    // listener.
    view = finder.findRequiredView(source, R.id.tv_new_standard_start_time, "field 'tvNewStandardStartTime'");
    target.tvNewStandardStartTime = finder.castView(view, R.id.tv_new_standard_start_time, "field 'tvNewStandardStartTime'");
    view = finder.findRequiredView(source, R.id.tv_standard_confirm_time, "field 'tvStandardConfirmTime'");
    target.tvStandardConfirmTime = finder.castView(view, R.id.tv_standard_confirm_time, "field 'tvStandardConfirmTime'");
    view = finder.findRequiredView(source, R.id.tv_standard_tip, "field 'tvStandardTip'");
    target.tvStandardTip = finder.castView(view, R.id.tv_standard_tip, "field 'tvStandardTip'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, in the same set, so a field added to bind must also be
    // cleared here.
    target.ivStandardInfo = null;
    target.tvStandardLinked = null;
    target.btnConfirmStandard = null;
    target.tvNewStandardStartTime = null;
    target.tvStandardConfirmTime = null;
    target.tvStandardTip = null;
  }
}
