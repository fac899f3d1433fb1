/*
 * Collects a new partner member's role, name, mobile, email and optional ID number and hands them
 * to a MemberPresenter. onReady asks the presenter for member info, and its showMemberInfo
 * callback builds the role dialog, so tapping the type row does nothing until that reply arrives.
 * Picking the first role reveals a seal-manager checkbox whose state sets the sealManager and
 * idCardVisible flags. submitMember reads those flags to choose validation, an optional confirm
 * dialog and the presenter call. showSuccess ends the screen with result code 1.
 */
package com.zallato.partner.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.partner.R;
import com.zallato.partner.icac.partner.partner_manager.PartnerManagerActivity;
import com.zallato.partner.login.presenter.MemberPresenter;
import com.zallato.partner.login.view.MemberView;
import com.zallato.partner.login.entity.MemberInfoEntity;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.util.DialogUtil;

import java.lang.ref.WeakReference;

public class AddMemberActivity extends IBaseActivity implements MemberView {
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
    @Bind(R.id.llSealManager)
    LinearLayout llSealManager;
    @Bind(R.id.cbSealManager)
    CheckBox cbSealManager;
    @Bind(R.id.llIDCardView)
    LinearLayout llIDCardView;
    @Bind(R.id.contact_edt_idcard)
    EditText contactEdtIDCard;

    /**
     * Null until showMemberInfo runs; click checks for null so an early tap on the type row is
     * ignored.
     */
    private AlertDialog.Builder roleDialogBuilder;
    private String[] roleNames = {"财务人员", "非财务人员"};
    /**
     * Position picked in roleNames, sent to the presenter as a string such as "0"; it starts at 0,
     * but submit is blocked until contactTvType shows a picked role.
     */
    private int roleIndex = 0;
    /**
     * Read from the inputs when Next is pressed, so the confirm callback, which runs later, sends
     * those values rather than anything typed after the dialog opens.
     */
    private String memberName, memberMobile, memberEmail, memberIdCard;
    /**
     * 是申请成为印章管理员吗?
     */
    private boolean sealManager = false;
    /**
     * 是否要输入"身份证号"?可编辑的?
     */
    private boolean idCardVisible = false;
    /**
     * 输入的"身份证号"
     */
    private String idCardText;

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_member;
    }

    @Override
    protected void onReady() {
        // The member info is then requested with an empty string and the stored partner id, and
        // the reply arrives in showMemberInfo.
        setToolbarTitle("添加成员");
        // The member-management entry text is set only when the stored admin value is 0, but the
        // right-toolbar view is bound to click either way.
        if (PreferenceUtil.getInstance().getAdmin() == 0) {
            setToolbarRightText("成员管理");
        }

        ((MemberPresenter) presenter).fetchMemberInfo("", PreferenceUtil.getInstance().getPartnerId());
    }

    @OnClick({R.id.contact_ll_type, R.id.contact_btn_next, R.id.common_ll_toolbar_right})
    void click(View view) {
        // All three bound views share this handler; any other id falls through with no action.
        switch (view.getId()) {
            case R.id.contact_ll_type://选择身份
                if (roleDialogBuilder != null) {
                    roleDialogBuilder.show();
                }
                break;
            case R.id.contact_btn_next://提交成员
                submitMember();
                break;
            case R.id.common_ll_toolbar_right://成员列表
                // Opens the member list with request code 1.
                startActivityForResult(new Intent(this, PartnerManagerActivity.class), 1);
                break;
        }
    }

    private void submitMember() {
        memberName = contactEdtName.getText().toString().trim();
        memberMobile = contactEdtMobile.getText().toString().trim();
        memberEmail = contactEdtEmail.getText().toString().trim();
        // When the ID row is not required, the ID is forced to "" so the empty check below chooses
        // addMemberDefault even if text remains in the hidden field.
        memberIdCard = idCardVisible ? contactEdtIDCard.getText().toString().trim() : "";
        // Checks run in the order role, name, ID (only when required), mobile; the first failure
        // shows a toast and stops. Email is never checked, so it may be empty.
        if (TextUtils.isEmpty(contactTvType.getText().toString().trim())) {
            showToast("请选择职务");
        } else if (TextUtils.isEmpty(memberName)) {
            showToast("姓名不能为空");
        } else if (idCardVisible && TextUtils.isEmpty(memberIdCard)) {
            showToast("证件号不能为空");
        } else if (TextUtils.isEmpty(memberMobile)) {
            showToast("手机号不能为空");
        } else {
            // A seal-manager request is sent only after the user confirms, because the dialog
            // warns that the new manager replaces the existing one; cancelling sends nothing and
            // keeps the inputs.
            if (sealManager) {
                DialogUtil.showConfirmDialog(new WeakReference<Context>(this), "",
                        "每位伙伴公司只能有一位印章管理员。\n" +
                                "点击确认，新的印章管理员将替代原管理员的身份。\n", 3, new DialogUtil.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                // An empty ID card means the request goes without one. A hidden
                                // row's text is not read.
                                if (TextUtils.isEmpty(memberIdCard)) {
                                    ((MemberPresenter) presenter).addMemberDefault(memberName, memberMobile, roleIndex + "", memberEmail);
                                } else {
                                    ((MemberPresenter) presenter).addMember(memberName, memberMobile, roleIndex + "", memberEmail, memberIdCard);
                                }
                            }

                            @Override
                            public void onCancel() {

                            }

                        }, true);
            } else {
                // Same rule as in the confirm branch: an empty ID uses addMemberDefault, otherwise
                // addMember sends the ID as an extra argument.
                if (TextUtils.isEmpty(memberIdCard)) {
                    ((MemberPresenter) presenter).addMemberDefault(memberName, memberMobile, roleIndex + "", memberEmail);
                } else {
                    ((MemberPresenter) presenter).addMember(memberName, memberMobile, roleIndex + "", memberEmail, memberIdCard);
                }

            }

        }
    }

    @Override
    public BasePresenter createPresenter() {
        // Goes through the public buildMemberPresenter, so a subclass can supply a different
        // presenter.
        return buildMemberPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        // The activity itself is the view the presenter reports back to.
        return getMemberView();
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    public MemberPresenter buildMemberPresenter() {
        return new MemberPresenter();
    }

    public MemberView getMemberView() {
        return this;
    }

    @Override
    public void showSuccess() {
        // Dismisses the progress dialog, reports success, returns result code 1 to the caller and
        // closes the screen.
        dismissDialog();
        showToast("成员添加成功");
        setResult(1);
        finish();
    }

    @Override
    public void showError(String message) {
        // Errors only show a toast; inputs and flags are kept, so the user can submit again.
        showToast(message);
    }

    @Override
    public void showMemberInfo(final boolean fromServer,final MemberInfoEntity info) {
        // A new builder is made on each call. fromServer and info are captured for the checkbox
        // listener, where they decide whether a checked box makes a seal manager or requires an ID
        // number.
        roleDialogBuilder = new AlertDialog.Builder(this);
        roleDialogBuilder.setItems(roleNames, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                contactTvType.setText(roleNames[which]);
                roleIndex = which;
                // Index 0 shows the seal-manager row; the ID row comes back only if an earlier
                // checkbox state had already set idCardVisible.
                if (which == 0) {
                    llSealManager.setVisibility(View.VISIBLE);
                    if (idCardVisible) {
                        llIDCardView.setVisibility(View.VISIBLE);
                    }
                    // 印章管理员
                    cbSealManager.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Checking the box always shows the ID row. If fromServer is true or
                            // info's sign flag is 1, sealManager becomes true. Otherwise, for
                            // example fromServer false and flag 0, sealManager stays false and
                            // idCardVisible becomes true, so submit requires an ID. Unchecking
                            // clears both flags and hides the row.
                            if (isChecked) {
                                llIDCardView.setVisibility(View.VISIBLE);
                                if (fromServer || (null != info && 1 == info.getTsignFlag())) {
                                    sealManager = true;
                                } else {
                                    sealManager = false;
                                    idCardVisible = true;
                                }
                            } else {
                                sealManager = false;
                                idCardVisible = false;
                                llIDCardView.setVisibility(View.GONE);
                            }
                        }
                    });

                    // Copies the ID text into idCardText, or null when the field is empty;
                    // submitMember reads contactEdtIDCard itself.
                    contactEdtIDCard.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (s.length() > 0) {
                                idCardText = s.toString();

                            } else {
                                idCardText = null;
                            }
                        }
                    });


                } else {
                    // The rows are hidden and the checkbox, sealManager and idCardVisible are
                    // cleared.
                    cbSealManager.setChecked(false);
                    sealManager = false;
                    idCardVisible = false;
                    llSealManager.setVisibility(View.GONE);
                    llIDCardView.setVisibility(View.GONE);
                }

                // Closes the dialog once the text, roleIndex, flags and row visibility have been
                // updated.
                dialog.dismiss();
            }
        });
    }


}
