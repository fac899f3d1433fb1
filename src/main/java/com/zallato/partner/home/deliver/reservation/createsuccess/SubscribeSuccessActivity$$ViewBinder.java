/*
 * Generated ButterKnife binder for SubscribeSuccessActivity: bind looks up the continue button in
 * the layout and stores it on the activity, and unbind clears it again.
 */
package com.zallato.partner.home.deliver.reservation.createsuccess;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class SubscribeSuccessActivity$$ViewBinder<T extends SubscribeSuccessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if the layout has no btn_continue, and the quoted text names the field
   * in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_continue, "field 'continueBtn'");
    target.continueBtn = finder.castView(view, R.id.btn_continue, "field 'continueBtn'");
  }

  /**
   * Dropping the reference keeps the activity from holding on to the old view.
   */
  @Override public void unbind(T target) {
    target.continueBtn = null;
  }
}
