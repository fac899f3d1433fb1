/*
 * Lets a user edit an existing company contact: name, email, role (finance or non-finance),
 * seal-manager consent and ID card number. onReady reads the contact passed in, fills the form,
 * then asks the presenter for member info. showMemberInfo builds the role chooser and the checkbox
 * and ID-card listeners, so those controls respond only after that callback. submit validates in a
 * fixed order and calls editMember, first asking for confirmation when replacing an existing seal
 * manager. The flags tsignSigned and pendingSealManagerSwitch are shared between the checkbox
 * listener and submit.
 */
package com.zallato.partner.login;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallato.core.util.PreferenceUtil;
import com.zallato.partner.R;
import com.zallato.partner.icac.partner.entity.CorpoContactRst;
import com.zallato.partner.login.entity.MemberInfoEntity;
import com.zallato.partner.login.presenter.MemberPresenter;
import com.zallato.partner.login.view.MemberView;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.util.DialogUtil;

import java.lang.ref.WeakReference;

public class EditMemberActivity extends IBaseActivity implements MemberView {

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
    Button  contactBtnNext;
    @Bind(R.id.llSealManager)
    LinearLayout llSealManager;
    @Bind(R.id.cbSealManager)
    CheckBox cbSealManager;
    @Bind(R.id.llIDCardView)
    LinearLayout llIDCardView;
    @Bind(R.id.contact_edt_idcard)
    EditText contactEdtIDCard;


    /**
     * Option indexes double as the role code: 0 means finance staff and 1 means non-finance.
     * selectedType and the value sent to the presenter rely on this order.
     */
    private String[]               typeOptions = {"财务人员", "非财务人员"};
    private int                    selectedType;
    /**
     * Stays null until showMemberInfo runs, and tapping the role row before then does nothing.
     */
    private AlertDialog.Builder    typeDialog;
    private CorpoContactRst        contact;

    /**
     * 是否已签署过印章管理权限信息
     */
    private boolean tsignSigned;

    /**
     * 意图交换实名中输入的身份证号码
     */
    private String  identityCard;
    /**
     * Set true when the checkbox is ticked while member info exists and no confirm prompt applies.
     * It makes submit show the replacement confirmation before editing.
     */
    private boolean pendingSealManagerSwitch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_member;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected void onReady() {
        setToolbarTitle("编辑成员");
        if (getIntent() != null) {
            contact = (CorpoContactRst) getIntent().getSerializableExtra("edit_account");
            fillForm();
        }
        // Starts from the saved sign flag; the checkbox listener may change it later, and it
        // decides whether submit requires an ID number.
        tsignSigned = contact.getTsignFlag() == 1;
        ((MemberPresenter)presenter).fetchMemberInfo(contact.getLoginId(), PreferenceUtil.getInstance().getPartnerId());
    }


    @SuppressLint("SetTextI18n")
    private void fillForm() {
        // 填充到表单
        contactTvType.setText(contact.getFinanceFlag() == 0 ? "财务人员" : "非财务人员");
        // Maps finance flag 0 to option 0; any other flag value maps to option 1.
        selectedType = contact.getFinanceFlag() == 0 ? 0 : 1;
        contactEdtName.setText(contact.getName() + "");
        contactEdtMobile.setText(contact.getLoginId() + "");
        // The mobile field shows the login id, which is also the key sent to editMember, so it is
        // locked.
        contactEdtMobile.setEnabled(false);

        if (contact.getFinanceFlag() == 0) { // 财务人员
            llSealManager.setVisibility(View.VISIBLE);
            // Only finance staff who have already signed see the ID-card row, prefilled from the
            // saved record.
            if (contact.getTsignFlag() == 1) {
                // 实名认证-财务管-签署
                llIDCardView.setVisibility(View.VISIBLE);
                cbSealManager.setChecked(true);
                contactEdtIDCard.setText(contact.getIdentityCard());
                identityCard = contact.getIdentityCard();
            } else {
                llIDCardView.setVisibility(View.GONE);
                cbSealManager.setChecked(false);
            }
        } else {
            llSealManager.setVisibility(View.GONE);
        }
        contactEdtEmail.setText(contact.getEmail() == null ? "" : contact.getEmail() + "");
    }


    @OnClick({R.id.contact_btn_next, R.id.contact_ll_type, R.id.common_ll_toolbar_right})
    void click(View view) {
        switch (view.getId()) {
            case R.id.contact_ll_type:
                // The check uses the saved record's finance flag, not the current selection. A
                // member saved as finance can never open the chooser here.
                if (contact.getFinanceFlag() != 0){ // 不是印章管理员才可以操作
                    if (typeDialog!= null) typeDialog.show();
                }else {
                    showToast("印章管理员不可操作");
                }
                break;
            case R.id.contact_btn_next:
                submit();
                break;
        }
    }

    /**
     * These are fields, not locals, because the confirm callback reads them after submit has
     * returned.
     */
    private String memberName;
    private String mobileNo;
    private String memberEmail;
    private String idCardNo;
    private void submit() {
        memberName = contactEdtName.getText().toString().trim();
        mobileNo = contactEdtMobile.getText().toString().trim();
        memberEmail = contactEdtEmail.getText().toString().trim();

        // Checks run in this order: role, name, ID card (only if tsignSigned), mobile. The first
        // failure shows a toast and stops the submit.
        if (TextUtils.isEmpty(contactTvType.getText().toString().trim())) {
            showToast("请选择职务");
            return;
        }
        // 姓名
        if (TextUtils.isEmpty(memberName) ) {
            showToast("姓名不能为空");
            return;
        }
        // 是否实名认证-印章管理员- 是： 身份证不能为空
        if (tsignSigned){
            // When tsignSigned is false this read is skipped. idCardNo then keeps the value from
            // an earlier submit, or null, and the branches below send null as "".
            idCardNo = contactEdtIDCard.getText().toString().trim();
            if (TextUtils.isEmpty(idCardNo)){
                showToast("证件号不能为空");
                return;
            }
        }

        // 手机号
        if (TextUtils.isEmpty(mobileNo)) {
            showToast("手机号不能为空");
            return;
        }

        // In this case editMember runs only from onConfirm. Cancelling sends nothing, and the form
        // stays as it is for another attempt.
        if (pendingSealManagerSwitch){ // 已有印章管理员时，先确认替换
            DialogUtil.showConfirmDialog(new WeakReference<Context>(this),"",
                    "每位伙伴公司只能有一位印章管理员。\n点击确认，新的印章管理员将替代原管理员的身份。\n",
                    3, new DialogUtil.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            if (TextUtils.isEmpty(idCardNo)) {
                                ((MemberPresenter)presenter).editMember(contact,""+ contact.getLoginId(), memberName, mobileNo, selectedType+"", memberEmail,"");
                            } else {
                                ((MemberPresenter)presenter).editMember(contact,""+ contact.getLoginId(), memberName, mobileNo, selectedType+"", memberEmail,idCardNo);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    },true);
        }else {
            // An empty or null ID number is passed as "", never as null.
            if (TextUtils.isEmpty(idCardNo)) {
                ((MemberPresenter)presenter).editMember(contact,""+ contact.getLoginId(), memberName, mobileNo, selectedType+"", memberEmail,"");
            } else {
                ((MemberPresenter)presenter).editMember(contact,""+ contact.getLoginId(), memberName, mobileNo, selectedType+"", memberEmail,idCardNo);
            }
        }
    }


    @Override
    public void showMemberInfo(final boolean showConfirm, final MemberInfoEntity memberInfo) {
        // A new builder replaces the old one on every call, so the role row always shows the
        // latest one.
        typeDialog = new AlertDialog.Builder(this);
        typeDialog.setItems(typeOptions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                contactTvType.setText(typeOptions[i]);
                selectedType = i;
                // Choosing finance (index 0) shows the seal-manager row and non-finance hides it.
                // Both reset the checkbox to unchecked, but neither changes tsignSigned or the
                // ID-card row's visibility.
                if (i == 0) {
                    llSealManager.setVisibility(View.VISIBLE);
                    cbSealManager.setChecked(false); // 每次改变成员类型初始化 不同意状态
                } else {
                    llSealManager.setVisibility(View.GONE);
                    cbSealManager.setChecked(false);
                }
                dialogInterface.dismiss();
            }
        });
        // A click listener on a CheckBox runs after the box has toggled, so isChecked reports the
        // new state.
        cbSealManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unticking with showConfirm shows a notice that the company must keep one seal
                // manager, and its button ticks the box again and shows the ID field. Without
                // showConfirm the member leaves signing, the ID field hides and submit no longer
                // asks for an ID.
                if (!cbSealManager.isChecked()) {// 点击后变为未勾选
                    pendingSealManagerSwitch = false;
                    if (showConfirm){
                        showConfirmDialog("\n为确保合同签订功能正常使用，每位伙伴公司须有一位印章管理员。" +
                                        "\n如需更换，直接创建新印章管理员即可完成身份替换。\n", "我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tsignSigned = true;
                                llIDCardView.setVisibility(View.VISIBLE);
                                cbSealManager.setChecked(true);
                                dismissDialog();
                            }
                        });
                    }else {
                        cbSealManager.setChecked(false);
                        tsignSigned = false;
                        llIDCardView.setVisibility(View.GONE);
                    }
                } else {
                    // Ticking with showConfirm only keeps the tick. Without it and no member info,
                    // the member becomes a signer at once and the ID field appears. Without it but
                    // with member info, the only change is that submit will ask to confirm the
                    // replacement.
                    if (!showConfirm) {
                        if (memberInfo == null) {
                            pendingSealManagerSwitch = false;
                            tsignSigned = true;
                            llIDCardView.setVisibility(View.VISIBLE);
                        }else {
                            pendingSealManagerSwitch = true;
                        }
                    }
                    cbSealManager.setChecked(true);
                }
            }
        });
        // Mirrors the ID field into identityCard, with empty text stored as null. A further
        // watcher is added on each showMemberInfo call.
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
                    identityCard = s.toString();
                } else {
                    identityCard = null;
                }
            }
        });
    }

    @Override
    public MemberPresenter createPresenter() {
        return new MemberPresenter();
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }


    @Override
    public void showSuccess() {
        dismissDialog();
        showToast("成员编辑成功");
        // Result code 1 tells the calling screen that the edit was saved before this one closes.
        setResult(1);
        finish();
    }

    @Override
    public void showError(String errInfo) {
        showToast(errInfo);
    }

    @Override
    public MemberView getPresenterView() {
        return this;
    }
}
