/*
 * Collects a new member's type, name, mobile and email, plus an ID number for type 0 when the
 * seal-manager box is checked, and sends them through MemberEditPresenter. onResume asks the
 * presenter for the current partner's member info each time. onMemberInfoLoaded builds the type
 * chooser, whose choice drives the seal-manager and ID rows and the showIdCard and needSealReplace
 * flags. submit validates the fields in order, stopping at the first failure with a toast, and
 * asks for confirmation first when a seal manager would be replaced. onEditSuccess returns result
 * 1 and closes the screen.
 */
package com.zallato.lotusCloud.module.partner.add;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallato.core.util.DialogUtil;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.lotusCloud.R;
import com.zallato.lotusCloud.module.partner.edit.MemberEditPresenter;
import com.zallato.lotusCloud.module.partner.edit.MemberEditView;
import com.zallato.partner.login.entity.MemberInfoEntity;
import com.zallato.lotusCloud.module.partner.partner_manager.PartnerManagerActivity;
import com.zallato.lotusCloud.pub.base.BaseActivity;

import java.lang.ref.WeakReference;

/**
 * 添加成员
 */

public class AddMemberActivity extends BaseActivity implements MemberEditView {

    TextView typeText;
    LinearLayout typeLayout;
    EditText nameEdit;
    EditText mobileEdit;
    EditText emailEdit;
    Button nextButton;
    LinearLayout sealManagerLayout;
    CheckBox sealManagerCheck;
    LinearLayout idCardLayout;
    EditText idCardEdit;

    private String name;
    private String mobile;
    private String email;
    private String idCard;
    private AlertDialog.Builder typeDialog;
    /**
     * The index into this array is what submit sends as the type, as "0" or "1".
     */
    private String[] typeNames = {"财务人员", "非财务人员"};
    /**
     * Stays 0 until a type is chosen, but submit still refuses to send while typeText is blank.
     */
    private int typeIndex = 0;
    /**
     * Becomes true when the seal-manager box is checked and is cleared by unchecking or by
     * choosing type 1. submit reads the ID field only while it is set.
     */
    private boolean showIdCard;
    /**
     * Set when the box is checked and the current user or the loaded member is already a seal
     * manager, so that submit shows the replacement warning first.
     */
    private boolean needSealReplace = false;

    @Override
    protected void onReady() {
        setToolbarTitle("添加成员");
        // The right toolbar text is shown only when getAdmin() returns 0. Its click listener below
        // opens PartnerManagerActivity with request code 1.
        if (PreferenceUtil.getInstance().getAdmin() == 0) {
            // 是否为管理员
            setToolbarRightText("成员管理");
        }
        typeText = (TextView) findViewById(R.id.contact_tv_type);
        typeLayout = (LinearLayout) findViewById(R.id.contact_ll_type);
        nameEdit = (EditText) findViewById(R.id.contact_edt_name);
        mobileEdit = (EditText) findViewById(R.id.contact_edt_mobile);
        emailEdit = (EditText) findViewById(R.id.contact_edt_email);
        nextButton = (Button) findViewById(R.id.contact_btn_next);
        sealManagerLayout = (LinearLayout) findViewById(R.id.llSealManager);
        sealManagerCheck = (CheckBox) findViewById(R.id.cbSealManager);
        idCardLayout = (LinearLayout) findViewById(R.id.llIDCardView);
        idCardEdit = (EditText) findViewById(R.id.contact_edt_idcard);
        findViewById(R.id.contact_ll_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // typeDialog is null until onMemberInfoLoaded runs, so a tap before the member
                // info arrives only shows a toast.
                if (typeDialog != null) {
                    typeDialog.show();
                } else {
                    showToast("获取信息失败,请返回重新进入");
                }
            }
        });

        findViewById(R.id.contact_btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        findViewById(R.id.common_ll_toolbar_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(AddMemberActivity.this, PartnerManagerActivity.class), 1);
            }
        });

    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    public MemberEditPresenter createPresenter() {
        return new MemberEditPresenter();
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so each load rebuilds typeDialog with the latest seal-manager
        // state.
        super.onResume();
        ((MemberEditPresenter) presenter).loadMember("", PreferenceUtil.getInstance().getPartnerId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lotus_activity_add_member;
    }

    @Override
    public MemberEditView getPresenterView() {
        return this;
    }

    /**
     * @param isSealManager 当前是否是印章管理员
     * @param info 成员信息
     */
    @Override
    public void onMemberInfoLoaded(final boolean isSealManager, final MemberInfoEntity info) {


        // The builder is kept and shown on each tap. Its item listener captures isSealManager and
        // info from this load.
        typeDialog = new AlertDialog.Builder(this);
        typeDialog.setItems(typeNames, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                typeText.setText(typeNames[i]);
                typeIndex = i;
                if (i == 0) {
                    //选择"财务人员"
                    sealManagerLayout.setVisibility(View.VISIBLE);
                    // The ID row reappears only if showIdCard is still true from an earlier check.
                    if (showIdCard) {
                        idCardLayout.setVisibility(View.VISIBLE);
                    }
                    // A new listener is attached each time type 0 is picked, replacing the
                    // previous one. The box changes the flags only once this has happened at least
                    // once.
                    sealManagerCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            if (b) {
                                showIdCard = true;
                                idCardLayout.setVisibility(View.VISIBLE);
                                // A tsignFlag of 1 on the loaded info counts the same as
                                // isSealManager. A null info leaves isSealManager alone to decide.
                                if (isSealManager || (info != null && info.getTsignFlag() == 1)) {
                                    needSealReplace = true;
                                } else {
                                    needSealReplace = false;
                                }
                            } else {
                                needSealReplace = false;
                                showIdCard = false;
                                idCardLayout.setVisibility(View.GONE);
                            }
                        }
                    });

                } else {
                    // Choosing type 1 hides both rows and clears the checkbox, showIdCard and
                    // needSealReplace.
                    sealManagerCheck.setChecked(false);
                    showIdCard = false;
                    needSealReplace = false;
                    sealManagerLayout.setVisibility(View.GONE);
                    idCardLayout.setVisibility(View.GONE);
                }
                dialogInterface.dismiss();
            }
        });
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    /**
     * 提交数据
     */
    private void submit() {
        // Fields are trimmed, so input of spaces alone counts as empty.
        name = nameEdit.getText().toString().trim();
        mobile = mobileEdit.getText().toString().trim();
        email = emailEdit.getText().toString().trim();
        // Checks run in this order: type, name, ID card when shown, then mobile. The first failure
        // shows its toast and returns.
        if (TextUtils.isEmpty(typeText.getText().toString().trim())) {
            showToast("请选择职务");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            showToast("姓名不能为空");
            return;
        }
        // idCard is read only while showIdCard is true. Otherwise it is cleared, and its value
        // picks which presenter call runs.
        if (showIdCard) {
            idCard = idCardEdit.getText().toString().trim();
            if (TextUtils.isEmpty(idCard)) {
                showToast("证件号不能为空");
                return;
            }
        } else {
            idCard = null;
        }
        if (TextUtils.isEmpty(mobile)) {
            showToast("手机号不能为空");
            return;
        }
        // The mobile number must be exactly 11 digits: 12345678901 passes, while 1234567890 (10
        // digits) or 123-4567-8901 fails.
        if (mobile.length() != 11 || !TextUtils.isDigitsOnly(mobile)) {
            showToast("手机号格式错误");
            return;
        }
        // With needSealReplace set, nothing is sent until the user confirms the dialog; cancelling
        // leaves the form as it is.
        if (needSealReplace) {
            DialogUtil.show(
                    new WeakReference<Context>(this),
                    "",
                    "每位伙伴公司只能有一位印章管理员。\n点击确认，新的印章管理员将替代原管理员的身份。\n",
                    3,
                    new DialogUtil.DialogCallback() {
                        @Override
                        public void onConfirm() {
                            // An empty idCard, including null when the ID row is hidden, selects
                            // the call without an ID card.
                            if (TextUtils.isEmpty(idCard)) {
                                ((MemberEditPresenter) presenter).editContactWithoutIdCard(name, mobile, typeIndex + "", email);
                            } else {
                                ((MemberEditPresenter) presenter).editContactWithIdCard(name, mobile, typeIndex + "", email, idCard);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    }, true);
        } else {
            if (TextUtils.isEmpty(idCard)) {
                ((MemberEditPresenter) presenter).editContactWithoutIdCard(name, mobile, typeIndex + "", email);
            } else {
                ((MemberEditPresenter) presenter).editContactWithIdCard(name, mobile, typeIndex + "", email, idCard);
            }
        }
    }

    @Override
    public void onEditSuccess() {
        showToast("成员添加成功");
        // Result code 1 is returned to the caller rather than RESULT_OK.
        setResult(1);
        finish();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }
}
