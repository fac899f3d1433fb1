/*
 * Registration screen: it collects mobile, verification code, password, confirmation and inviter
 * and hands them to AccountPresenter, which reports back through the PartnerInfoView callbacks
 * implemented here. Tapping the send label calls sendRegisterCode, and its success arrives as
 * showComplete, which starts the resend countdown. Tapping the button validates the fields and
 * calls register. A successful registration arrives as showRetry and opens the company-info screen
 * after a short delay. An existing account arrives as showError and hands the mobile back to the
 * calling activity, and the partner-info, list and result callbacks do nothing here.
 */
package com.zallato.partner.login;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zallato.api_lotus.entity.MyPartnerInfoEntity;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.partner.R;
import com.zallato.partner.icac.partner.entity.MyPartnerEntity;
import com.zallato.partner.login.presenter.AccountPresenter;
import com.zallato.partner.login.view.PartnerInfoView;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.widget.TimeCountDownTextView;

import java.util.List;

public class RegisterActivity extends IBaseActivity<PartnerInfoView, AccountPresenter> implements PartnerInfoView {

    @Bind(R.id.reg_edt_mobile)
    EditText regEdtMobile;
    @Bind(R.id.reg_edt_code)
    EditText regEdtCode;
    @Bind(R.id.reg_tv_send)
    TimeCountDownTextView regTvSend;
    @Bind(R.id.reg_edt_password)
    EditText regEdtPassword;
    @Bind(R.id.reg_edt_confirm)
    EditText regEdtConfirm;
    @Bind(R.id.reg_edt_inviter)
    EditText regEdtInviter;
    @Bind(R.id.reg_btn)
    Button regBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected void onReady() {
        setToolbarTitle("注册");
        regBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRegister();
            }
        });
        regTvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendVerifyCode();
            }
        });
    }

    /**
     * The number is trimmed and only checked for emptiness, so blank input is rejected and any
     * other text is sent as it is.
     */
    private void sendVerifyCode() {
        String mobile = regEdtMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showToast("手机号码不能为空");
            return;
        }
        presenter.sendRegisterCode(mobile);
    }

    /**
     * Checks mobile, code, password and confirmation in that order and stops at the first failure
     * with one toast. Every value is trimmed first, so "abc " and "abc" count as matching
     * passwords. The inviter is optional, and an empty field is sent as an empty string.
     */
    private void submitRegister() {
        String mobile = regEdtMobile.getText().toString().trim();
        String code = regEdtCode.getText().toString().trim();
        String password = regEdtPassword.getText().toString().trim();
        String confirm = regEdtConfirm.getText().toString().trim();
        String inviter = regEdtInviter.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showToast("手机号码不能为空");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("验证码不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入登录密码");
            return;
        }
        // Password is already known to be non-empty here, so this comparison also rejects an empty
        // confirmation.
        if (!password.equals(confirm)) {
            showToast("两次输入的密码必须一致");
            return;
        }
        presenter.register(mobile, code, password, inviter);
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    /**
     * Called by AccountPresenter.register on success. The toast shows first, and
     * goToInputCompanyInfo runs 1500 ms later through a Handler bound to the current thread's
     * looper.
     */
    @Override
    public void showRetry() {
        showToast("注册成功");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                goToInputCompanyInfo();
            }
        }, 1500);
    }

    /**
     * Resets both company flags to false, then opens InputCompanyInfoActivity with
     * isFromFirstLogin set. It finishes this screen so Back does not return to registration.
     */
    public void goToInputCompanyInfo() {
        PreferenceUtil.getInstance().setCompanyBinded(false);
        PreferenceUtil.getInstance().setCompanyCompleted(false);
        Intent intent = new Intent(this, InputCompanyInfoActivity.class);
        intent.putExtra("isFromFirstLogin", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void showSuccess() {
    }

    /**
     * Called when sendRegisterCode succeeds. The label is disabled and counts down from 60*1000
     * (60000), and when the countdown ends the listener re-enables it with resend text.
     */
    @Override
    public void showComplete() {
        regTvSend.setEnabled(false);
        regTvSend.setCountDownTimes(60*1000);
        regTvSend.startCountDown();
        regTvSend.setOnCountDownFinishListener(new TimeCountDownTextView.CountDownFinishListener() {
            @Override
            public void onCountDownFinish() {
                // The view binder's unbind nulls this field, so a countdown that finishes after
                // unbind must not touch it.
                if (regTvSend == null) {
                    return;
                }
                regTvSend.stopCountDown();
                regTvSend.setText("重发验证码");
                regTvSend.setEnabled(true);
            }
        });
    }

    /**
     * Clears the finish listener before the base teardown so the countdown view no longer calls
     * back into this activity.
     */
    @Override
    protected void onDestroy() {
        if (regTvSend != null) {
            regTvSend.setOnCountDownFinishListener(null);
        }
        super.onDestroy();
    }

    /**
     * Called by register when the server reports error code 10002, and the parameter is the mobile
     * number, not a message. Confirming the dialog sets result code 1 with the number under
     * "mobile" and finishes, which returns it to the activity that started this one.
     */
    @Override
    public void showError(final String mobile) {
        final SweetAlertDialog dialog = new SweetAlertDialog(this);
        dialog.setContentText("该账户已存在\n请直接登录").setTitleText("提示").setConfirmText("去登录").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                dialog.dismissWithAnimation();
                Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                intent.putExtra("mobile", mobile);
                setResult(1, intent);
                finish();
            }
        }).show();
    }

    @Override
    public void showEmpty() {
    }

    /**
     * Receives the text of every other failure from register and sendRegisterCode.
     */
    @Override
    public void showWarning(String warning) {
        showToast(warning);
    }

    @Override
    public void showPartnerInfo(MyPartnerInfoEntity entity) {

    }

    @Override
    public void showPartnerList(List<MyPartnerEntity> list) {

    }

    @Override
    public void showResult(boolean isSuccess, String errorMessage, boolean isActivated717) {

    }

    @Override
    public AccountPresenter createPresenter() {
        return new AccountPresenter();
    }

    @Override
    public PartnerInfoView getPresenterView() {
        return this;
    }
}
