/*
 * After a report is submitted, collects the reporter's phone number and optional email and
 * attaches them to the report whose query code came in the launching intent. Confirm checks the
 * phone, shows loading and calls the presenter's submitInfo. The result returns through
 * showSubmitResult, which closes the screen on success. The refuse link closes the screen without
 * sending anything.
 */
package com.zallato.lotusCloud.module.report.submit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zallato.lotusCloud.R;
import com.zallato.lotusCloud.pub.base.BaseActivity;
import com.zallato.lotusCloud.pub.widget.ResearchCodeDialog;

/**
 * 提交成功后填写举报人的手机号和邮箱
 */
public class SubmitSuccessActivity extends BaseActivity implements View.OnClickListener, SubmitSuccessView {

    Button btnConfirm;
    EditText editPhone;
    EditText editEmail;
    TextView tvRefuse;

    /**
     * Read from the "queryCode" extra in onReady; it stays null when the intent has no extras and
     * is sent as is.
     */
    private String queryCode;
    private ResearchCodeDialog progressDialog;

    @Override
    protected void onReady() {
        setToolbarTitle("提交成功");
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        editPhone = (EditText) findViewById(R.id.edit_phone);
        editEmail = (EditText) findViewById(R.id.edit_email);
        tvRefuse = (TextView) findViewById(R.id.tv_refuse);

        btnConfirm.setOnClickListener(this);
        tvRefuse.setOnClickListener(this);

        Intent intent = getIntent();
        if(intent!=null && intent.getExtras()!=null) {
            queryCode = intent.getStringExtra("queryCode");
        }
    }

    public static void start(Context context, String queryCode) {
        Intent intent = new Intent(context, SubmitSuccessActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context
        // such as the application context.
        if(! (context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("queryCode", queryCode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lotus_activity_submit_success;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    public SubmitSuccessPresenter createPresenter() {
        return new SubmitSuccessPresenter();
    }

    @Override
    public SubmitSuccessView getPresenterView() {
        return this;
    }

    @Override
    public void showSubmitResult(boolean b, String message) {
        // On success it shows a saved toast and closes; on failure it shows the message and stays,
        // so the user can try again.
        detachView();
        if(b) {
            showToast("信息保存成功！");
            finish();
        } else {
            showToast(message);
        }

    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.btn_confirm) {
            String phone = editPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                showToast("请输入手机号！");
            } else if (phone.length() != 11 || !TextUtils.isDigitsOnly(phone)) {
                showToast("手机号格式错误！");
            } else {
                // The email is not checked and may be empty.
                showLoading("");
                ((SubmitSuccessPresenter) presenter).submitInfo(queryCode, editEmail.getText().toString().trim(), editPhone.getText().toString().trim());
            }
        } else if (v.getId()==R.id.tv_refuse) {
            finish();
        }

    }


}
