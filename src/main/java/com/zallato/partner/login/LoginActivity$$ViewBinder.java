/*
 * Binds the login screen's views to the activity's fields and routes six clickable views to one
 * click handler. bind runs once per bind against a source view hierarchy: it looks up each
 * required id, casts the view to the field's type and stores it on the target. The six clickable
 * views get listeners that all call target.loginClick, which tells them apart by view id. unbind
 * clears the view fields afterwards so the activity no longer keeps the views.
 */
package com.zallato.partner.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallato.partner.R;

/**
 * The bound T can be LoginActivity or a subclass, so the same binder serves both. It needs the
 * package-private fields and loginClick of LoginActivity, which is why it sits in the same
 * package.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each block finds the view, stores it, and only then
    // attaches a listener, so the listener always goes on the view just found.
    View view;
    // findRequiredView fails when the id is missing from the layout. The quoted description names
    // the field so that the failure message points at the binding that broke.
    view = finder.findRequiredView(source, R.id.login_tv_instructions, "field 'mLoginInstructionsTv'");
    target.mLoginInstructionsTv = finder.castView(view, R.id.login_tv_instructions, "field 'mLoginInstructionsTv'");
    // The description names both the field and the method, because this view is stored and also
    // gets a click listener.
    view = finder.findRequiredView(source, R.id.login_tv_register, "field 'mNewPartnerTv' and method 'loginClick'");
    target.mNewPartnerTv = finder.castView(view, R.id.login_tv_register, "field 'mNewPartnerTv'");
    // The debouncing listener swallows rapid repeat clicks before they reach doClick. Without it,
    // a double tap could run loginClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.loginClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.login_tv_forget, "field 'mForgetPasswordTv' and method 'loginClick'");
    target.mForgetPasswordTv = finder.castView(view, R.id.login_tv_forget, "field 'mForgetPasswordTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.loginClick(clickedView);
      }
    });
    // Views like this one are only stored and get no listener, so clicks on them never reach
    // loginClick.
    view = finder.findRequiredView(source, R.id.tv_version_num, "field 'tvVersionNum'");
    target.tvVersionNum = finder.castView(view, R.id.tv_version_num, "field 'tvVersionNum'");
    view = finder.findRequiredView(source, R.id.login_btn_login, "field 'mLoginBtn' and method 'loginClick'");
    target.mLoginBtn = finder.castView(view, R.id.login_btn_login, "field 'mLoginBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.loginClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.cbPwdShowOrHide, "field 'cbPwdShowOrHide'");
    target.cbPwdShowOrHide = finder.castView(view, R.id.cbPwdShowOrHide, "field 'cbPwdShowOrHide'");
    view = finder.findRequiredView(source, R.id.tvUserNameHint, "field 'tvUserNameHint'");
    target.tvUserNameHint = finder.castView(view, R.id.tvUserNameHint, "field 'tvUserNameHint'");
    view = finder.findRequiredView(source, R.id.login_edt_userName, "field 'loginEdtUserName'");
    target.loginEdtUserName = finder.castView(view, R.id.login_edt_userName, "field 'loginEdtUserName'");
    view = finder.findRequiredView(source, R.id.tvPasswordHint, "field 'tvPasswordHint'");
    target.tvPasswordHint = finder.castView(view, R.id.tvPasswordHint, "field 'tvPasswordHint'");
    view = finder.findRequiredView(source, R.id.login_edt_password, "field 'loginEdtPassword'");
    target.loginEdtPassword = finder.castView(view, R.id.login_edt_password, "field 'loginEdtPassword'");
    view = finder.findRequiredView(source, R.id.tvPhoneHint, "field 'tvPhoneHint'");
    target.tvPhoneHint = finder.castView(view, R.id.tvPhoneHint, "field 'tvPhoneHint'");
    view = finder.findRequiredView(source, R.id.login_edt_mobile, "field 'loginEdtMobile'");
    target.loginEdtMobile = finder.castView(view, R.id.login_edt_mobile, "field 'loginEdtMobile'");
    view = finder.findRequiredView(source, R.id.tvCodeHint, "field 'tvCodeHint'");
    target.tvCodeHint = finder.castView(view, R.id.tvCodeHint, "field 'tvCodeHint'");
    view = finder.findRequiredView(source, R.id.login_edt_code, "field 'loginEdtCode'");
    target.loginEdtCode = finder.castView(view, R.id.login_edt_code, "field 'loginEdtCode'");
    view = finder.findRequiredView(source, R.id.login_tv_send, "field 'loginTvSend' and method 'loginClick'");
    target.loginTvSend = finder.castView(view, R.id.login_tv_send, "field 'loginTvSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.loginClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.login_ll_codeInput, "field 'loginLlCodeInput'");
    target.loginLlCodeInput = finder.castView(view, R.id.login_ll_codeInput, "field 'loginLlCodeInput'");
    view = finder.findRequiredView(source, R.id.login_tv_type_switch, "field 'loginTvTypeSwitch' and method 'loginClick'");
    target.loginTvTypeSwitch = finder.castView(view, R.id.login_tv_type_switch, "field 'loginTvTypeSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.loginClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_environment, "field 'environmentTV'");
    target.environmentTV = finder.castView(view, R.id.tv_environment, "field 'environmentTV'");
    view = finder.findRequiredView(source, R.id.iv_717, "field 'iv717'");
    target.iv717 = finder.castView(view, R.id.iv_717, "field 'iv717'");
    // The report view gets a click listener but is never stored on the target, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_report, "method 'loginClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.loginClick(clickedView);
      }
    });
  }

  /**
   * Sets the same 19 fields that bind filled back to null. It does not remove the click listeners,
   * so those stay on the views until the views themselves are discarded.
   */
  @Override
  public void unbind(T target) {
    target.mLoginInstructionsTv = null;
    target.mNewPartnerTv = null;
    target.mForgetPasswordTv = null;
    target.tvVersionNum = null;
    target.mLoginBtn = null;
    target.cbPwdShowOrHide = null;
    target.tvUserNameHint = null;
    target.loginEdtUserName = null;
    target.tvPasswordHint = null;
    target.loginEdtPassword = null;
    target.tvPhoneHint = null;
    target.loginEdtMobile = null;
    target.tvCodeHint = null;
    target.loginEdtCode = null;
    target.loginTvSend = null;
    target.loginLlCodeInput = null;
    target.loginTvTypeSwitch = null;
    target.environmentTV = null;
    target.iv717 = null;
  }
}
