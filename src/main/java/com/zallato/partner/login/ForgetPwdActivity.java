/*
 * Resets a forgotten password in two steps: request a code for a mobile number, then submit the
 * code with a new password. sendCode and submitReset check their inputs and then call the
 * presenter. The password request goes out only after the user confirms a warning dialog.
 * showSuccess starts a 60-second countdown on the send-code view before it can be tapped again.
 * showComplete closes the screen, and showError shows the message it receives.
 */
package com.zallato.partner.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallato.core.widget.ConfirmDialog;
import com.zallato.partner.R;
import com.zallato.partner.login.presenter.ResetPasswordPresenter;
import com.zallato.partner.login.view.LoadingView;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.widget.TimeCountDownTextView;

/**
 * 忘记密码 重置密码
 */

public class ForgetPwdActivity extends IBaseActivity implements LoadingView{
    @Bind(R.id.forget_edt_mobile)
    EditText  forgetEdtMobile;
    @Bind(R.id.forget_edt_code)
    EditText  forgetEdtCode;
    @Bind(R.id.forget_tv_send)
    TimeCountDownTextView forgetTvSend;
    @Bind(R.id.forget_edt_password)
    EditText  forgetEdtPassword;
    @Bind(R.id.forget_edt_confirm)
    EditText  forgetEdtConfirm;
    @Bind(R.id.forget_btn)
    Button    forgetBtn;

    /**
     * Built lazily on the first valid submit and reused afterwards.
     */
    ConfirmDialog<String> tipDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected void onReady() {
        setToolbarTitle("忘记密码");
    }

    @Override
    public ResetPasswordPresenter createPresenter() {
        return new ResetPasswordPresenter();
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @OnClick({R.id.forget_tv_send, R.id.forget_btn})
    void click(View v) {
        switch (v.getId()) {
            case R.id.forget_tv_send:
                sendCode();
                break;
            case R.id.forget_btn:
                submitReset();
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        final String mobileNo = forgetEdtMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobileNo)) {
            showToast("手机号码不能为空");
            return;
        }
        // The loading indicator stays up until a callback below runs, and each callback calls
        // detachView first.
        showLoading("");
        ((ResetPasswordPresenter) presenter).sendResetCode(mobileNo);
    }

    /**
     * 校验输入并提交重置密码
     */
    private void submitReset() {
        final String mobile = forgetEdtMobile.getText().toString().trim();
        final String code = forgetEdtCode.getText().toString().trim();
        final String pwd = forgetEdtPassword.getText().toString().trim();
        final String confirmPwd = forgetEdtConfirm.getText().toString().trim();

        if (TextUtils.isEmpty(mobile)) {
            showToast("手机号码不能为空");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            showToast("验证码不能为空");
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入登录密码");
            return;
        }

        // Both values are trimmed before comparing, so extra spaces at either end are ignored. An
        // empty confirm field fails here because pwd is already known to be non-empty.
        if (!pwd.equals(confirmPwd)) { // 确认密码一致
            showToast("两次输入的密码必须一致");
            return;
        }

        if (tipDialog == null) {
            tipDialog = new ConfirmDialog<String>(this, getResources().getDimensionPixelSize(R.dimen.dialog_w),R.layout.dialog_tip_pub);
            // The show callback reads getData when the dialog opens, so the message must be set
            // with setData before show is called.
            tipDialog.setOnShowListener(new ConfirmDialog.OnShowCallback() {
                @Override
                public void onShow(ConfirmDialog.ViewHolder vh) {
                    vh.setTextOf(R.id.tv_tip_msg, tipDialog.getData());
                }
            });
        }

        tipDialog.setButtonTexts("暂不修改", "坚持要改");
        // The OK listener is replaced on every submit, so it always sends the mobile, code and
        // password from this attempt.
        tipDialog.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tipDialog != null && tipDialog.isShowing()) {
                    tipDialog.dismiss();
                }
                showLoading("");
                ((ResetPasswordPresenter) presenter).resetPassword(mobile, code, pwd);
            }
        });
        tipDialog.setTitleText("注意！");
        tipDialog.setData("您在示例集团旗下所有系统的账号密码将被同步修改！");
        tipDialog.show();
    }

    @Override
    public void showSuccess() {
        detachView();
        // The view stays disabled for 60000 ms, which is 60 seconds, and the finish listener
        // enables it again.
        forgetTvSend.setEnabled(false);
        forgetTvSend.setCountDownTimes(60000L);
        forgetTvSend.startCountDown();
        forgetTvSend.setOnCountDownFinishListener(new TimeCountDownTextView.CountDownFinishListener() {
            @Override
            public void onCountDownFinish() {
                // The field may already be null if the views were unbound before the countdown
                // finished.
                if (forgetTvSend != null) {
                    forgetTvSend.stopCountDown();
                    forgetTvSend.setText("重发验证码");
                    forgetTvSend.setEnabled(true);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so it does not keep running after the screen is gone.
        if (forgetTvSend != null) forgetTvSend.stopCountDown();
        super.onDestroy();
    }

    @Override
    public void showComplete() {
        detachView();
        showToast("密码重置成功，请牢记您的密码");
        finish();
    }

    @Override
    public void showError(String errInfo) {
        detachView();
        showToast(errInfo);
    }

    @Override
    public LoadingView getPresenterView() {
        return this;
    }
}
