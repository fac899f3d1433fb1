/*
 * Copies the registration screen's seven views into RegisterActivity's fields and later releases
 * them. bind looks up each view id in source through the finder as a required view, then casts it
 * to the field's declared type. unbind sets the same seven fields back to null, so code that can
 * run after unbind must null-check them, as the activity's countdown callback does.
 */
package com.zallato.partner.login;

import android.view.View;

import butterknife.ButterKnife;

import com.zallato.partner.R;

public class RegisterActivity$$ViewBinder<T extends com.zallato.partner.login.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reg_edt_mobile, "field 'regEdtMobile'");
    target.regEdtMobile = finder.castView(view, R.id.reg_edt_mobile, "field 'regEdtMobile'");
    view = finder.findRequiredView(source, R.id.reg_edt_code, "field 'regEdtCode'");
    target.regEdtCode = finder.castView(view, R.id.reg_edt_code, "field 'regEdtCode'");
    view = finder.findRequiredView(source, R.id.reg_tv_send, "field 'regTvSend'");
    target.regTvSend = finder.castView(view, R.id.reg_tv_send, "field 'regTvSend'");
    view = finder.findRequiredView(source, R.id.reg_edt_password, "field 'regEdtPassword'");
    target.regEdtPassword = finder.castView(view, R.id.reg_edt_password, "field 'regEdtPassword'");
    view = finder.findRequiredView(source, R.id.reg_edt_confirm, "field 'regEdtConfirm'");
    target.regEdtConfirm = finder.castView(view, R.id.reg_edt_confirm, "field 'regEdtConfirm'");
    view = finder.findRequiredView(source, R.id.reg_edt_inviter, "field 'regEdtInviter'");
    target.regEdtInviter = finder.castView(view, R.id.reg_edt_inviter, "field 'regEdtInviter'");
    view = finder.findRequiredView(source, R.id.reg_btn, "field 'regBtn'");
    target.regBtn = finder.castView(view, R.id.reg_btn, "field 'regBtn'");
  }

  @Override
  public void unbind(T target) {
    target.regEdtMobile = null;
    target.regEdtCode = null;
    target.regTvSend = null;
    target.regEdtPassword = null;
    target.regEdtConfirm = null;
    target.regEdtInviter = null;
    target.regBtn = null;
  }
}
