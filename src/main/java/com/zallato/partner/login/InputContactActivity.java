/*
 * Collects one company contact's name, mobile, email and type, and sends them to
 * MemberPresenter.addContact. Type picks come from a list dialog built once in onReady and shown
 * from click. After addContact succeeds, the presenter calls showSuccess, which moves on to
 * InputProductActivity and closes this screen. The back key always asks before leaving, and the
 * toolbar icon does too when isFromNewCompany is set; confirming returns to a stored previous
 * partner or to login.
 */
package com.zallato.partner.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallato.core.base.view.LoadView;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.partner.R;
import com.zallato.partner.login.entity.MemberInfoEntity;
import com.zallato.partner.login.presenter.MemberPresenter;
import com.zallato.partner.login.view.MemberView;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.util.DialogUtil;

import java.lang.ref.WeakReference;

public class InputContactActivity extends IBaseActivity<MemberView, MemberPresenter> implements MemberView {

    // 联系人类型选项
    private String[] contactTypeOptions = {"财务人员", "非财务人员"};
    private int selectedTypeIndex = 0;
    /**
     * Built once in onReady; each show call on the builder creates and shows a new dialog with the
     * same items.
     */
    private AlertDialog.Builder contactTypeDialog;

    @Bind(R.id.contact_tv_type)
    TextView contactTvType;
    @Bind(R.id.contact_ll_type)
    LinearLayout contactLlType;
    @Bind(R.id.contact_edt_name)
    EditText contactEdtName;
    @Bind(R.id.contact_edt_mobile)
    EditText contactEdtMobile;
    @Bind(R.id.contact_edt_email)
    EditText contactEdtEmail;
    @Bind(R.id.contact_btn_next)
    Button contactBtnNext;

    /**
     * Read from the isFromNewCompany extra, which InputCompanyInfoActivity sets when opening this
     * screen outside first login; it defaults to false.
     */
    private boolean fromNewCompany;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_contact;
    }

    @Override
    public MemberPresenter createPresenter() {
        return newContactPresenter();
    }

    public MemberView viewInstance() {
        return this;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    public MemberView getPresenterView() {
        return viewInstance();
    }

    @Override
    protected void onReady() {
        setToolbarTitle("联系人信息");
        // Only the toolbar icon depends on this flag; onKeyDown shows the exit dialog whatever its
        // value.
        if (getIntent() != null) {
            fromNewCompany = getIntent().getBooleanExtra("isFromNewCompany", false);
        }
        if (fromNewCompany) {
            setupBackAction();
        }

        contactTypeDialog = new AlertDialog.Builder(this);
        contactTypeDialog.setItems(contactTypeOptions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                contactTvType.setText(contactTypeOptions[which]);
                selectedTypeIndex = which;
                dialog.dismiss();
            }
        });
    }

    private void setupBackAction() {
        toolbarLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExitDialog();
            }
        });
    }

    private void showExitDialog() {
        DialogUtil.showConfirmDialog(new WeakReference<Context>(this),
                "提示", "资料尚未填写完成，是否退出？", 3,
                new DialogUtil.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        onExitConfirmed();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Unlike the company screen, there is no first-login check: any stored previous partner id is
     * switched back to, and Long.parseLong throws NumberFormatException if the id is not a number.
     */
    private void onExitConfirmed() {
        String exPartnerId = PreferenceUtil.getInstance().getExPartnerId();
        if (!TextUtils.isEmpty(exPartnerId)) {
            presenter.changePartner(Long.parseLong(exPartnerId));
        } else {
            startActivity(new Intent(InputContactActivity.this, LoginActivity.class));
            finish();
        }
    }

    /**
     * Reached through the view binder's debounced listeners; the view id selects the action.
     */
    @OnClick({R.id.contact_ll_type, R.id.contact_btn_next})
    void click(View view) {
        switch (view.getId()) {
            case R.id.contact_ll_type:
                contactTypeDialog.show();
                break;
            case R.id.contact_btn_next:
                submitContact();
                break;
        }
    }

    /**
     * Name, mobile and email are checked in that order, and the first empty one stops with a
     * toast. The role passed on is the picked type, the first one until another is picked.
     */
    private void submitContact() {
        String name = contactEdtName.getText().toString().trim();
        String phone = contactEdtMobile.getText().toString().trim();
        String email = contactEdtEmail.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            showToast("姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(email)) {
            showToast("邮箱不能为空");
            return;
        }
        // The type is sent as its display text, not as its index.
        presenter.addContact(name, phone, contactTypeOptions[selectedTypeIndex], email);
    }

    public MemberPresenter newContactPresenter() {
        return new MemberPresenter();
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    public void showMemberInfo(boolean b, MemberInfoEntity entity) {

    }

    /**
     * Opens InputProductActivity with GO_HOME_FLAG 1, as the company screen does for a partner
     * without products, and finishes this screen.
     */
    @Override
    public void showSuccess() {
        showToast("联系人保存成功");
        Intent i = new Intent();
        i.setClass(InputContactActivity.this, InputProductActivity.class);
        i.putExtra("GO_HOME_FLAG", 1);
        startActivity(i);
        finish();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    /**
     * Returning false without calling super for the back key means the activity's own back
     * handling is not started.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
