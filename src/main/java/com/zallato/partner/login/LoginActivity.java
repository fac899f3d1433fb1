/*
 * Runs a login screen with two modes: username plus password, or mobile number plus SMS code. The
 * usePasswordLogin flag picks which inputs are shown and which check runs when the login button is
 * pressed. Input checks happen here, and the network work goes to an AccountPresenter. The
 * presenter answers through the PartnerInfoView callbacks: showComplete starts the resend
 * countdown, showPartnerList and showEmpty choose where to go after login, and showPartnerInfo
 * sends the user either to a home screen or to the next profile step. Results from registration
 * and company setup come back through onActivityResult, which uses request codes 2 and 3.
 */
package com.zallato.partner.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zallato.api_lotus.entity.MyPartnerInfoEntity;
import com.zallato.core.base.contract.MessageView;
import com.zallato.core.base.contract.PlaceholderView;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.global.ServiceManager;
import com.zallato.core.util.AppInfo;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.partner.pub.util.ServerTime;
import com.zallato.partner.R;
import com.zallato.partner.home.HomeActivity;
import com.zallato.partner.home.mine.account.AccountManageActivity;
import com.zallato.partner.home.mine.compact.ContractBrowserActivity;
import com.zallato.lotusCloud.module.news.detail.WebUrlActivity;
import com.zallato.partner.icac.partner.entity.MyPartnerEntity;
import com.zallato.partner.login.presenter.AccountPresenter;
import com.zallato.partner.login.view.PartnerInfoView;
import com.zallato.partner.pdf.PdfActivity;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.util.ApiUrls;
import com.zallato.partner.pub.util.AppServiceInit;
import com.zallato.partner.pub.util.CommonUtils;
import com.zallato.partner.pub.widget.TimeCountDownTextView;

import java.util.List;

public class LoginActivity extends IBaseActivity implements PartnerInfoView{
    @Bind(R.id.tv_version_num)
    TextView tvVersionNum; //版本号
    @Bind(R.id.login_edt_userName)
    EditText loginEdtUserName;
    @Bind(R.id.login_edt_password)
    EditText loginEdtPassword;
    @Bind(R.id.login_tv_register)
    TextView mNewPartnerTv;
    @Bind(R.id.login_tv_forget)
    TextView mForgetPasswordTv;
    @Bind(R.id.login_tv_instructions)
    TextView mLoginInstructionsTv;
    @Bind(R.id.login_btn_login)
    Button mLoginBtn;
    @Bind(R.id.cbPwdShowOrHide)
    CheckBox cbPwdShowOrHide;
    // 用户名和密码
    @Bind(R.id.tvUserNameHint)
    TextView tvUserNameHint;
    @Bind(R.id.tvPasswordHint)
    TextView tvPasswordHint;

    // 手机号码和验证码
    @Bind(R.id.tvPhoneHint)
    TextView tvPhoneHint;
    @Bind(R.id.login_edt_mobile)
    EditText loginEdtMobile;
    @Bind(R.id.tvCodeHint)
    TextView tvCodeHint;
    @Bind(R.id.login_edt_code)
    EditText loginEdtCode;
    @Bind(R.id.login_tv_send)
    TimeCountDownTextView loginTvSend;
    @Bind(R.id.login_ll_codeInput)
    LinearLayout loginLlCodeInput;

    @Bind(R.id.login_tv_type_switch)
    TextView loginTvTypeSwitch;     // 切换登陆方式

    @Bind(R.id.tv_environment)
    TextView environmentTV;
    @Bind(R.id.iv_717)
    ImageView iv717;

    private AlertDialog.Builder alertBuilder;
    private SweetAlertDialog sweetDialog;

    /**
     * The base activity inflates this layout. The view fields are bound from it before onReady
     * runs.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public BasePresenter createPresenter() {
        return createLoginPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return getLoginView();
    }

    /**
     * Request code 0 goes with the empty permission array in getRequiredPermissions, so this
     * screen asks for no runtime permissions.
     */
    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    /**
     * Sets up the one-time UI: full screen, the version label, the prefilled username, the
     * agreement text with its links, the password visibility toggle and the dated banner.
     */
    @Override
    protected void onReady() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        tvVersionNum.setText("version " + AppInfo.getVersionName());

        // The environment label is always hidden here, whatever value it may hold.
        environmentTV.setVisibility(View.GONE);

        // The "pk_login_username" key is read again in switchLoginType, so both paths prefill the
        // same saved username. An empty default leaves the field blank.
        String username = PreferenceUtil.getInstance().getString("pk_login_username","");
        loginEdtUserName.setText(username);

        mLoginInstructionsTv.setMovementMethod(LinkMovementMethod.getInstance());
        // The span offsets count back from the end of this 26-character string. length-14 to
        // length-5 gives 12 to 21, which is "服务协议/质量协议". length-4 to length gives 22 to 26, which
        // is "隐私政策". The "和" at index 21 stays uncoloured. If the text changes, these offsets must
        // change with it.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("登录即代表您已同意我们的服务协议/质量协议和隐私政策");
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#F5AA27")),spannableStringBuilder.length()-14,spannableStringBuilder.length()-5,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#F5AA27")),spannableStringBuilder.length()-4,spannableStringBuilder.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This span covers the same range as the first colour span, so the coloured service and
        // quality text is also the part that opens the PDF.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                PdfActivity.startWithTitle(LoginActivity.this,"服务协议/质量协议",ApiUrls.getHost() + "/files/app/zlxys.pdf");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); //去除下划线
            }
        },spannableStringBuilder.length()-14,spannableStringBuilder.length()-5,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The privacy link opens a browser activity, passing the URL and the title as extras,
        // while the agreement link above opens the PDF viewer.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String url = ApiUrls.getAgreementUrl();
                Intent intent = new Intent(LoginActivity.this,ContractBrowserActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); //去除下划线
            }
        },spannableStringBuilder.length()-4,spannableStringBuilder.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mLoginInstructionsTv.setText(spannableStringBuilder);
        // The highlight is made transparent so tapping a link does not leave a coloured block
        // behind. LinkMovementMethod, set earlier, is what makes the ClickableSpans respond to
        // taps.
        mLoginInstructionsTv.setHighlightColor(getResources().getColor(android.R.color.transparent));

        //输入事件监听
        loginEdtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    cbPwdShowOrHide.setVisibility(View.VISIBLE);
                } else {
                    cbPwdShowOrHide.setVisibility(View.GONE);
                }
            }
        });
        //密码显示/隐藏
        cbPwdShowOrHide.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    loginEdtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance()); //设定是否可见
                    // After the transformation changes, the caret is moved back to the end of the
                    // text. The empty check skips the call when there is nothing to select.
                    if (!TextUtils.isEmpty(loginEdtPassword.getText())) {
                        loginEdtPassword.setSelection(loginEdtPassword.getText().length());
                    }
                } else {
                    loginEdtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());//设置为密文
                    if (!TextUtils.isEmpty(loginEdtPassword.getText())) {
                        loginEdtPassword.setSelection(loginEdtPassword.getText().length());
                    }
                }
            }
        });
        // 千人助力
        String currentTime = ServerTime.getInstance().formatTime("yyyy-MM-dd");
        // The date comes from ServerTime formatted as yyyy-MM-dd, not from the device
        // clock. The banner shows only on that one day, but showResult can override this.
        if ("2019-07-17".equalsIgnoreCase(currentTime)) {
            iv717.setVisibility(View.VISIBLE);
        } else {
            iv717.setVisibility(View.GONE);
        }
                // The click listener is attached even when the banner is hidden. A hidden banner
                // gets no taps, and showResult can make it visible later.
                iv717.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WebUrlActivity.start(LoginActivity.this, "https://h5.example/partner/assistance/", "千人助力");
        }
        });
    }

    /**
     * checkActivitySwitch in onResume is paired with removeCallbacks in onPause, so the
     * presenter's pending work only runs while the screen is in the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((AccountPresenter)presenter).checkActivitySwitch();
    }

    @Override
    public void onPause() {
        super.onPause();
        ((AccountPresenter)presenter).removeCallbacks();
    }

    /**
     * Checks for emptiness in order, username first, so only the first problem is shown as a
     * toast. The values are passed on untrimmed.
     */
    private void loginWithPassword() {
        //用户名密码登陆
        String username = loginEdtUserName.getText().toString();
        String pwd = loginEdtPassword.getText().toString();
        if (TextUtils.isEmpty(username)) {
            showToast("用户名不能为空");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showToast("密码不能为空");
            return;
        }
        ((AccountPresenter)presenter).login(username, pwd);
    }

    private void loginWithMobile() {
        String mobile = loginEdtMobile.getText().toString();
        String code = loginEdtCode.getText().toString();

        if (TextUtils.isEmpty(mobile)) {
            showToast("手机号码不能为空");
            return;
        }
        // Only the length is checked here. An 11-character number passes, and 12 or more
        // characters are rejected. Digits and format are not checked, and the text is not trimmed,
        // unlike in the send-code branch.
        if (mobile.length() >= 12) {
            showToast("请正确输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("验证码不能为空");
            return;
        }
        ((AccountPresenter)presenter).loginByPhone(mobile, code);
    }

    /**
     * This is the one handler for all six click bindings, and each case is chosen by the id of the
     * clicked view.
     */
    @OnClick({R.id.login_btn_login, R.id.login_tv_forget,
            R.id.login_tv_type_switch, R.id.login_tv_register, R.id.login_tv_send, R.id.tv_report})
    void loginClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn_login:  // 登陆按钮
                // The login button does not change with the mode. The flag decides which field set
                // is checked and sent.
                if (usePasswordLogin) {
                    loginWithPassword();
                } else {
                    loginWithMobile();
                }
                break;
            case R.id.login_tv_type_switch: // 切换登陆方式
                switchLoginType();
                break;
            case R.id.login_tv_register:    // 注册
                Intent registerIntent = new Intent(this, RegisterActivity.class);
                // Request code 2 is matched in onActivityResult, which reads the registered mobile
                // number from the result.
                startActivityForResult(registerIntent, 2);
                break;
            case R.id.login_tv_forget:  // 找回密码按钮
                startActivity(new Intent(this,ForgetPwdActivity.class));
                break;
            case R.id.login_tv_send:    // 获取验证码
                // The mobile number is trimmed here before the code request. loginWithMobile sends
                // the number untrimmed.
                String userMobile = loginEdtMobile.getText().toString().trim();
                if (TextUtils.isEmpty(userMobile)) {
                    showToast("请先输入手机号码");
                    return;
                }
                ((AccountPresenter)presenter).sendLoginCode(userMobile);
                break;
            case R.id.tv_report:  // 举报
                // The "REPORT_NOTICE_READ" flag chooses the route: once it is set, the user goes
                // straight to the report screen. Otherwise the notice screen is shown first. Both
                // routes pass isAnonymous as true.
                if (PreferenceUtil.getInstance().getBoolean("REPORT_NOTICE_READ", false)) {
                    ARouter.getInstance().build("/lotus/report")
                            .withBoolean("isAnonymous", true)
                            .navigation(this);
                } else {
                    ARouter.getInstance().build("/lotus/reportNotice")
                            .withBoolean("isAnonymous", true)
                            .navigation(this);
                }
                break;

        }
    }

    /**
     * A new presenter is created on each call. Every cast to AccountPresenter in this class
     * depends on createPresenter returning this type.
     */
    public AccountPresenter createLoginPresenter() {
        return new AccountPresenter();
    }

    public PartnerInfoView getLoginView() {
        return this;
    }

    /**
     * true means the username and password inputs are in use. Only switchLoginType and a
     * registration result with a mobile number change this flag.
     */
    private boolean usePasswordLogin = true;
    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    public void showError(String errorMsg) {
    }

    /**
     * Result code 1 means success for all three request codes. Code 2 comes back from registration
     * and code 3 from company setup.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1 && resultCode == 1){
            ((AccountPresenter)presenter).loadPartnerInfo();
        }else if(requestCode == 2 && resultCode == 1){
            // On a registration result, a non-empty mobile number switches the screen straight
            // into code login with that number filled in. Unlike switchLoginType, this path does
            // not clear the inputs, does not swap the hint labels and does not read the saved
            // mobile number.
            registeredMobile = data.getStringExtra("mobile");
            if(!TextUtils.isEmpty(registeredMobile)){
                loginEdtUserName.setVisibility(View.GONE);
                loginEdtPassword.setVisibility(View.GONE);
                loginEdtMobile.setVisibility(View.VISIBLE);
                loginLlCodeInput.setVisibility(View.VISIBLE);
                loginTvTypeSwitch.setText("账号密码登录");
                usePasswordLogin = false;
                loginEdtMobile.setText(registeredMobile);
            }
        }else if(requestCode == 3 && resultCode == 1){
            ((AccountPresenter)presenter).showIdle();
        }
    }

    @Override
    public void showRetry() {
    }

    /**
     * Clears all four inputs first, so text from one mode never carries over into the other. It
     * then flips the visibility of the hints and fields, prefills from preferences and updates the
     * switch label, which names the mode the next tap will switch to.
     */
    private void switchLoginType() {    // 切换登陆方式
        clearInputs();  // 清除当前输入的信息
        if (usePasswordLogin) { // 当前是密码登录， 需要切换到验证码登录
            // 设置当前显示的view
            tvUserNameHint.setVisibility(View.GONE);
            tvPasswordHint.setVisibility(View.GONE);
            tvPhoneHint.setVisibility(View.VISIBLE);
            tvCodeHint.setVisibility(View.VISIBLE);

            loginEdtUserName.setVisibility(View.GONE);
            loginEdtPassword.setVisibility(View.GONE);
            loginEdtMobile.setVisibility(View.VISIBLE);
            loginLlCodeInput.setVisibility(View.VISIBLE);

            // The "pk_login_mobile" key is kept separately from the saved username, so each mode
            // prefills its own value.
            String userMobile = PreferenceUtil.getInstance().getString("pk_login_mobile","");
            loginEdtMobile.setText(userMobile);

            loginTvTypeSwitch.setText("密码登录");
            usePasswordLogin = false;
        } else {
            // 用户名登录
            tvUserNameHint.setVisibility(View.VISIBLE);
            tvPasswordHint.setVisibility(View.VISIBLE);
            tvPhoneHint.setVisibility(View.GONE);
            tvCodeHint.setVisibility(View.GONE);

            loginEdtUserName.setVisibility(View.VISIBLE);
            loginEdtPassword.setVisibility(View.VISIBLE);
            loginEdtMobile.setVisibility(View.GONE);
            loginLlCodeInput.setVisibility(View.GONE);

            String username = PreferenceUtil.getInstance().getString("pk_login_username","");
            loginEdtUserName.setText(username);

            loginTvTypeSwitch.setText("手机验证码登录");
            usePasswordLogin = true;
        }
    }

    // 切换登陆方式的时候，需要将上一次输入的用户名密码等清空
    private void clearInputs() {
        loginEdtUserName.setText("");
        loginEdtPassword.setText("");
        loginEdtMobile.setText("");
        loginEdtCode.setText("");
    }

    @Override
    protected boolean shouldKeepAlive(){
        return true;
    }

    /**
     * Opens account management with isFromLogin set, so that screen can tell it was opened from
     * the login flow.
     */
    @Override
    public void showSuccess() {
        Intent intent = new Intent(LoginActivity.this,AccountManageActivity.class);
        intent.putExtra("isFromLogin", true);
        startActivity(intent);
    }

    /**
     * Only a successful result changes the banner, and forceLogin then sets its visibility. On
     * failure the visibility from onReady stays.
     */
    @Override
    public void showResult(boolean suc, String msg, boolean forceLogin) {
        if(suc){
            if(forceLogin){
                iv717.setVisibility(View.VISIBLE);
            }else{
                iv717.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called after a code has been sent. It disables the send button for 60000 ms, which is 60
     * seconds. The finish listener turns it back on and relabels it "重发验证码".
     */
    @Override
    public void showComplete() {
        showToast("验证码已发送");
        loginTvSend.setEnabled(false);
        loginTvSend.setCountDownTimes(60000L);
        loginTvSend.startCountDown();
        loginTvSend.setOnCountDownFinishListener(new TimeCountDownTextView.CountDownFinishListener() {
            @Override
            public void onCountDownFinish() {
                // The null check guards against the countdown finishing after unbind has set the
                // field to null.
                if (loginTvSend != null) {
                    loginTvSend.setText("重发验证码");
                    loginTvSend.stopCountDown();
                    loginTvSend.setEnabled(true);
                }
            }
        });
    }

    private String registeredMobile = "";

    /**
     * The countdown is stopped before super.onDestroy, so it does not keep running and call back
     * into a finished activity.
     */
    @Override
    protected void onDestroy() {
        if (loginTvSend != null) {
            loginTvSend.stopCountDown();
        }
        super.onDestroy();
    }

    /**
     * Here an empty result means moving on to the home screen. finish is called before
     * startActivity, which is fine because the activity is only marked as finishing.
     */
    @Override
    public void showEmpty() {
        finish();
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
    }

    /**
     * Every non-empty list is saved first. With two or more partners, the presenter's showIdle
     * handles the next step. With exactly one, that partner is selected directly. Null or empty
     * lists send the user to company setup with request code 3.
     */
    @Override
    public void showPartnerList(List<MyPartnerEntity> entities) {
        if(entities!=null&&entities.size()>0){
            CommonUtils.saveOrUpdatePartners(entities);
        }
        if(entities!=null&&entities.size()>1){
            ((AccountPresenter)presenter).showIdle();
        }else if(entities!=null&&entities.size()==1){
            ((AccountPresenter)presenter).changePartner(entities.get(0).getPartnerId(),true);
        }else{
            showToast("请先添加企业");
            Intent intent = new Intent(this, InputCompanyInfoActivity.class);
            intent.putExtra("isFromFirstLogin", true);
            startActivityForResult(intent,3);
        }
    }


    @Override
    public void showWarning(String message) {
        showToast(message);
    }

    /**
     * A null entity does nothing and leaves the user on this screen. Any non-null entity ends with
     * finish, after it has been routed to one target.
     */
    @Override
    public void showPartnerInfo(MyPartnerInfoEntity partnerEntity) {
        if(partnerEntity!=null){
            // A source code of "3" goes to a different home route, and it returns before the
            // ServiceManager reset and the completeness checks below.
            if(partnerEntity.getPdcPartnerDTO() != null && "3".equals(partnerEntity.getPdcPartnerDTO().getSourceCode())){
                AppServiceInit.initServices();
                ARouter.getInstance().build("/lotus/home").navigation(this);
                finish();
                return;
            }

            // Resets the version and unregisters the message and placeholder services before any
            // of the branches below start a screen.
            ServiceManager.getInstance().setVersion(-1);
            ServiceManager.getInstance().unregisterService(MessageView.TAG);
            ServiceManager.getInstance().unregisterService(PlaceholderView.TAG);

            // A level code of "3" counts as complete without any check of the contact phone or
            // product count. The other entities are checked in order: contact phone, then product
            // count, and the first gap found picks the setup screen.
            if(partnerEntity.getPdcPartnerDTO() != null && "3".equals(partnerEntity.getPdcPartnerDTO().getLevelCode())){
                PreferenceUtil.getInstance().setCompanyCompleted(true);
                startActivity(new Intent(this, HomeActivity.class));
            }else if(TextUtils.isEmpty(partnerEntity.getContactPhone())){
                PreferenceUtil.getInstance().setCompanyCompleted(false);
                startActivity(new Intent(this, InputContactActivity.class));
            }else if(partnerEntity.getProductSize()<=0){
                PreferenceUtil.getInstance().setCompanyCompleted(false);
                Intent intent = new Intent();
                intent.setClass(this, InputProductActivity.class);
                intent.putExtra("GO_HOME_FLAG", 1);
                startActivity(intent);
            }else{
                PreferenceUtil.getInstance().setCompanyCompleted(true);
                startActivity(new Intent(this, HomeActivity.class));
            }
            finish();
        }
    }
}
