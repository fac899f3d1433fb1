/*
 * Lets a user edit one partner-company member passed in the "edit_account" extra. onReady fills
 * the form from that contact, then asks MemberEditPresenter.loadMember for the company's member
 * record. The onMemberInfoLoaded callback then builds the role picker and wires the seal-manager
 * checkbox. The flags tsignEnabled and keepSealManager are set first from the contact and later by
 * the checkbox listener. In submitForm they decide whether an ID number is required and whether a
 * replacement confirmation comes before updateMember is sent; on success the presenter calls
 * onEditSuccess, which returns RESULT_OK and closes the screen.
 */
package com.zallato.lotusCloud.module.partner.edit;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.util.DialogUtil;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.lotusCloud.R;
import com.zallato.partner.icac.partner.entity.CorpoContactRst;
import com.zallato.partner.login.entity.MemberInfoEntity;
import com.zallato.lotusCloud.pub.base.BaseActivity;

import java.lang.ref.WeakReference;

public class EditMemberActivity extends BaseActivity implements MemberEditView {

    /**
     * Set by onMemberInfoLoaded, so it stays null until loadMember succeeds, and also when the
     * server returned no member login id.
     */
    private MemberInfoEntity memberInfo;  //查询到的合作伙伴成员信息

    private CorpoContactRst editedContact;//被编辑的合作伙伴公司成员对象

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

    private AlertDialog.Builder typeDialogBuilder;

    /**
     * The chosen position becomes typeIndex and is sent as the financeFlag string, so only "0"
     * (first option) or "1" can be submitted.
     */
    private String[] typeOptions = {"财务人员", "非财务人员"};

    private int typeIndex = 0;

    private String name;

    private String idCardNo;

    private String mobile;

    private String email;

    /**
     * Only the checkbox listener sets this true, when another member already holds the
     * seal-manager flag; submitForm then asks for confirmation before saving.
     */
    private boolean keepSealManager = false; //保存前是否需确认替换原印章管理员

    /**
     * Starts from the contact's tsignFlag and then follows the checkbox; while true, submitForm
     * rejects an empty ID number.
     */
    private boolean tsignEnabled; //是否需要填写证件号

    @Override
    protected int getLayoutId() {
        return R.layout.lotus_activity_add_member;
    }

    @Override
    protected void onReady() {
        setToolbarTitle("编辑成员");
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
        if (getIntent() != null) {
            editedContact = (CorpoContactRst) getIntent().getSerializableExtra("edit_account");
        }

        // Without a contact nothing is wired: the role row and next button do nothing and
        // loadMember is never called.
        if (editedContact == null) {
            return;
        }
        findViewById(R.id.contact_ll_type).setOnClickListener(view -> {
            // The same login comparison that loadMember uses for "matched", so for the member who
            // is the seal manager the role picker is never shown, only this notice.
            if (memberInfo != null && memberInfo.getLoginId() != null && memberInfo.getLoginId().equals(editedContact.getLoginId())) {
                showConfirmDialog("\n" + "为确保合同签订功能正常使用，每位伙伴公司须有一位印章管理员。\n" + "如需更换，直接创建新印章管理员即可完成身份替换。\n", "我知道了", v -> {
                    dismissDialog();
                });
            } else {
                // The builder exists only after a successful loadMember; before it answers or
                // after an error, a tap gives a toast instead.
                if (typeDialogBuilder != null) {
                    typeDialogBuilder.show();
                } else {
                    showToast("获取信息失败,请返回重新进入");
                }
            }
        });

        findViewById(R.id.contact_btn_next).setOnClickListener(view -> {
            submitForm();
        });
        // fillForm sets the checkbox before onMemberInfoLoaded attaches its listeners, so this
        // initial setChecked triggers no handler.
        fillForm();
        // Only the partner id is sent to the server; the contact's login id is passed so the
        // presenter can compare it with the returned member.
        tsignEnabled = editedContact.getTsignFlag() == 1;
        ((MemberEditPresenter) presenter).loadMember(editedContact.getLoginId(), PreferenceUtil.getInstance().getPartnerId());
    }

    @SuppressLint("SetTextI18n")
    private void fillForm() {
        typeText.setText(editedContact.getFinanceFlag() == 0 ? "财务人员" : "非财务人员");
        // Any financeFlag other than 0 maps to index 1, so a flag of 0 is submitted back as "0"
        // and a flag of 1 as "1".
        typeIndex = editedContact.getFinanceFlag() == 0 ? 0 : 1;
        nameEdit.setText("" + editedContact.getName());
        // The mobile field shows the login id and is locked, so the mobile checks in submitForm
        // test the login id.
        mobileEdit.setText("" + editedContact.getLoginId());
        mobileEdit.setEnabled(false);
        if (editedContact.getFinanceFlag() == 0) {
            sealManagerLayout.setVisibility(View.VISIBLE);
        } else {
            sealManagerLayout.setVisibility(View.GONE);
        }
        // An existing seal manager gets a masked, locked ID field; the mask is non-empty, so the
        // ID check in submitForm passes without the user typing a number.
        if (editedContact.getTsignFlag() == 1) {
            idCardLayout.setVisibility(View.VISIBLE);
            sealManagerCheck.setChecked(true);
            idCardEdit.setText("*******************");
            idCardEdit.setEnabled(false);
        } else {
            idCardLayout.setVisibility(View.GONE);
            sealManagerCheck.setChecked(false);
        }

        emailEdit.setText(editedContact.getEmail() == null ? "" : "" + editedContact.getEmail());
    }

    /**
     * This screen asks for no runtime permissions: code 0 and an empty list.
     */
    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    private void submitForm() {
        // Kept in fields because the confirmation callback reads them after submitForm has
        // returned.
        name = nameEdit.getText().toString().trim();
        mobile = mobileEdit.getText().toString().trim();
        email = emailEdit.getText().toString().trim();

        // Checks run in this order and stop at the first failure with a toast; nothing is sent
        // unless all pass.
        if (TextUtils.isEmpty(typeText.getText().toString().trim())) {
            showToast("请选择职务");
            return;
        }

        if (TextUtils.isEmpty(name)) {
            showToast("姓名不能为空");
            return;
        }
        if (tsignEnabled) {
            idCardNo = idCardEdit.getText().toString().trim();
            if (TextUtils.isEmpty(idCardNo)) {
                showToast("证件号不能为空");
                return;
            }
        } else {
            idCardNo = null;
        }
        if (TextUtils.isEmpty(mobile)) {
            showToast("手机号不能为空");
            return;
        }
        // For example "1380013800" has 10 characters and is rejected, while "13800138000" passes
        // because it has 11 digits.
        if (mobile.length() != 11 || !TextUtils.isDigitsOnly(mobile)) {
            showToast("手机号格式错误");
            return;
        }
        // Replacement path: only the dialog's confirm sends the update, and cancel leaves the form
        // unchanged with nothing sent.
        if (keepSealManager) {
            DialogUtil.show(new WeakReference<Context>(this), "", "每位伙伴公司只能有一位印章管理员。\n" + "点击确认，新的印章管理员将替代原管理员的身份。\n",
                    3, new DialogUtil.DialogCallback() {
                        @Override
                        public void onConfirm() {
                            // idCardNo is null when no ID is required, so an empty string is sent
                            // in its place.
                            if (TextUtils.isEmpty(idCardNo)) {
                                ((MemberEditPresenter) presenter).updateMember(editedContact, "" + editedContact.getLoginId(), name, mobile, "" + typeIndex, email, "");
                            } else {
                                ((MemberEditPresenter) presenter).updateMember(editedContact, "" + editedContact.getLoginId(), name, mobile, "" + typeIndex, email, idCardNo);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    }, true);
        } else {
            // Same choice as in the confirm callback, without asking first because no other seal
            // manager would be replaced.
            if (TextUtils.isEmpty(idCardNo)) {
                ((MemberEditPresenter) presenter).updateMember(editedContact, "" + editedContact.getLoginId(), name, mobile, "" + typeIndex, email, "");
            } else {
                ((MemberEditPresenter) presenter).updateMember(editedContact, "" + editedContact.getLoginId(), name, mobile, "" + typeIndex, email, idCardNo);
            }
        }
    }

    @Override
    public LoadView getPresenterView() {
        return buildView();
    }

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    public MemberEditView buildView() {
        return this;
    }

    /**
     * Other code casts the presenter to MemberEditPresenter, so this must keep returning that
     * type.
     */
    public MemberEditPresenter buildPresenter() {
        return new MemberEditPresenter();
    }

    /**
     * 成员编辑成功
     */
    @Override
    public void onEditSuccess() {
        dismissDialog();

        showToast("成员编辑成功");
        // RESULT_OK lets the launching screen know the update went through before this one closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onMemberInfoLoaded(boolean matched, MemberInfoEntity info) {
        // Kept for the role-row click, which compares its login id with the edited contact.
        memberInfo = info;
        // Built here so the picker exists only once member info has arrived.
        this.typeDialogBuilder = new AlertDialog.Builder(this);
        this.typeDialogBuilder.setItems(typeOptions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                typeText.setText(typeOptions[which]);
                typeIndex = which;
                // The first option shows the seal row, and the ID row only while an ID is
                // required; the second hides the row and unchecks the box, which in the unmatched
                // case also clears tsignEnabled and keepSealManager through the listener below.
                if (which == 0) {
                    sealManagerLayout.setVisibility(View.VISIBLE);
                    if (tsignEnabled) {
                        idCardLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    sealManagerLayout.setVisibility(View.GONE);
                    sealManagerCheck.setChecked(false);
                }
                dialog.dismiss();
            }
        });
        // Each branch removes the other listener, so only one handler reacts to the checkbox.
        if (!matched) {
            sealManagerCheck.setOnClickListener(null);
            sealManagerCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (!isChecked) {
                        keepSealManager = false;
                        tsignEnabled = false;
                        idCardLayout.setVisibility(View.GONE);
                    } else {
                        tsignEnabled = true;
                        idCardLayout.setVisibility(View.VISIBLE);
                        // info is the company member returned by the server, not the edited
                        // contact; if that member already has tsignFlag 1, checking here means
                        // replacing it, so submitForm asks first.
                        if (info != null && info.getTsignFlag() == 1) {// 该伙伴公司已有其他印章管理员
                            keepSealManager = true;
                        } else {
                            keepSealManager = false;
                        }
                    }
                }
            });
        } else {
            // Matched case: the edited contact is the member the server returned.
            sealManagerCheck.setOnCheckedChangeListener(null);
            sealManagerCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A CheckBox click has already toggled the state before this listener runs, so
                    // the confirm action re-checks the box and the flag cannot be cleared here.
                    showConfirmDialog("\n" + "为确保合同签订功能正常使用，每位伙伴公司须有一位印章管理员。\n" + "如需更换，直接创建新印章管理员即可完成身份替换。\n", "我知道了",
                            view -> {
                                sealManagerCheck.setChecked(true);
                                dismissDialog();
                            });
                }
            });
        }
    }
}
