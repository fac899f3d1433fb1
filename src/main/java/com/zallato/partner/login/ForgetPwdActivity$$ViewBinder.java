/*
 * Binds the six views of the forgot-password screen into the activity's fields and routes clicks
 * on the send-code view and the submit button to its click method. Each view is found by id and
 * cast to its field's type. Unbind clears all six fields.
 */
package com.zallato.partner.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallato.partner.R;
import com.zallato.partner.pub.widget.TimeCountDownTextView;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.forget_edt_mobile, "field 'forgetEdtMobile'");
    target.forgetEdtMobile = finder.castView(view, R.id.forget_edt_mobile, "field 'forgetEdtMobile'");
    view = finder.findRequiredView(source, R.id.forget_edt_code, "field 'forgetEdtCode'");
    target.forgetEdtCode = finder.castView(view, R.id.forget_edt_code, "field 'forgetEdtCode'");
    // The send-code view is both stored and made clickable, so it must be cast and its listener
    // attached before the local view is reused.
    view = finder.findRequiredView(source, R.id.forget_tv_send, "field 'forgetTvSend' and method 'click'");
    target.forgetTvSend = finder.castView(view, R.id.forget_tv_send, "field 'forgetTvSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_edt_password, "field 'forgetEdtPassword'");
    target.forgetEdtPassword = finder.castView(view, R.id.forget_edt_password, "field 'forgetEdtPassword'");
    view = finder.findRequiredView(source, R.id.forget_edt_confirm, "field 'forgetEdtConfirm'");
    target.forgetEdtConfirm = finder.castView(view, R.id.forget_edt_confirm, "field 'forgetEdtConfirm'");
    // The submit button's listener is the last step, so both click targets are wired once bind
    // returns.
    view = finder.findRequiredView(source, R.id.forget_btn, "field 'forgetBtn' and method 'click'");
    target.forgetBtn = finder.castView(view, R.id.forget_btn, "field 'forgetBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing fields lets the countdown callback in the activity see forgetTvSend as null after
    // unbinding.
    target.forgetEdtMobile = null;
    target.forgetEdtCode = null;
    target.forgetTvSend = null;
    target.forgetEdtPassword = null;
    target.forgetEdtConfirm = null;
    target.forgetBtn = null;
  }
}
