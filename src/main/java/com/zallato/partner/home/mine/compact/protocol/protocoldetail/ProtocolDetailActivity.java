/*
 * Shows one protocol's details, loaded by the "id" intent extra, and offers actions that depend on
 * the "status" extra and on the loaded item's fields. onReady wires the views, hides the content,
 * sets section visibility by status and asks the presenter to load. The presenter answers through
 * showProtocol, which fills the views, stores the item in protocolItem and configures the confirm
 * button. Depending on the case, the button opens an electronic agreement page, a review
 * confirmation dialog or a close-approval dialog. A successful close or review submission posts a
 * status-update event and finishes the activity, and a sign-success event finishes it too.
 */
package com.zallato.partner.home.mine.compact.protocol.protocoldetail;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.calvitia.lib.snt_image_browser.ImageBrowserBuilder;
import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.util.ImageLoader2;
import com.zallato.core.widget.ConfirmDialog;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.compact.ContractBrowserActivity;
import com.zallato.partner.home.mine.compact.request.OrderContractApproveForCloseRequest;
import com.zallato.partner.home.mine.compact.request.OrderContractApproveRequest;
import com.zallato.partner.home.mine.compact.adapter.ProtocolDetailProductAdapter;
import com.zallato.partner.home.mine.compact.entity.ProtocolItem;
import com.zallato.partner.home.mine.compact.entity.ProtocolProductItem;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.entity.NullResultItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 协议详情界面
 */
public class ProtocolDetailActivity extends IBaseActivity<ProtocolDetailView, ProtocolDetailPresenter> implements ProtocolDetailView{

    @Bind(R.id.txt_company_name)
    TextView companyNameTV;

    @Bind(R.id.txt_contract_bill_no)
    TextView contractBillNoTV;

    @Bind(R.id.txt_period_validity)
    TextView periodValidityTV;

    @Bind(R.id.rv_list)
    RecyclerView recyclerView;

    @Bind(R.id.txt_pay_type)
    TextView payTypeTV;

    @Bind(R.id.txt_close_date)
    TextView closeDateTV;

    @Bind(R.id.ll_close_date_area)
    LinearLayout closeDateAreaLL;

    @Bind(R.id.ll_confirm_file_area)
    LinearLayout confirmFileAreaLL;

    @Bind(R.id.btn_confirm)
    Button confirmBtn;

    @Bind(R.id.iv_status_shz)
    ImageView statusSHZIV;

    @Bind(R.id.iv_agreement_protocol)
    ImageView agreementProtocolIV;

    @Bind(R.id.scroll_content)
    View contentScrollV;

    /**
     * Close-approval dialog. Every call to showCloseDialog rebuilds it, so the cancel and confirm
     * handlers always dismiss the most recent one.
     */
    private AlertDialog dialog;

    /**
     * Set only by showProtocol when a load succeeds with a non-null item. It stays null before
     * that and after a failed load, which is why the click handlers check it.
     */
    private ProtocolItem protocolItem;

    /**
     * Created in onReady with no products and filled later by showProtocol.
     */
    private ProtocolDetailProductAdapter adapter;

    /**
     * Review-confirmation dialog. It is built lazily on the first click and then reused, and its
     * message is set through setData before each show.
     */
    private ConfirmDialog<String> tipDialog;

    @Override
    protected int getPermissionRequestCode() {
        // Zero code, paired with the empty permission array below: this screen requests no runtime
        // permissions.
        return 0;
    }

    /**
     * Delegates to createPresenter, so each call yields a new ProtocolDetailPresenter.
     */
    public ProtocolDetailPresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public ProtocolDetailView getPresenterView() {
        // Returns this activity, which implements ProtocolDetailView itself.
        return getView();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(String action) {
        // Receives String events on the main thread. Only "EVENT_E_SIGN_SUCCESSED" closes the
        // screen, and every other action string is ignored.
        if ("EVENT_E_SIGN_SUCCESSED".equals(action)) {
            finish();
        }
    }

    @Override
    protected void onReady() {
        setToolbarTitle("协议详情");
        // Content stays hidden until showProtocol receives a non-null item, so a failed or empty
        // load never shows blank fields.
        contentScrollV.setVisibility(View.GONE);
        agreementProtocolIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The full-size browser opens only after a protocol with a non-empty
                // closing-letter URL is loaded. The thumbnail's current drawable serves as the
                // placeholder during the transition.
                if(protocolItem != null && !TextUtils.isEmpty(protocolItem.getClosingLetter())) {
                    ImageBrowserBuilder.from(ProtocolDetailActivity.this)
                            .setTransitionView(agreementProtocolIV)
                            .setPlaceholder(agreementProtocolIV.getDrawable())
                            .setUrl(protocolItem.getClosingLetter())
                            .start();
                }
            }
        });
        // Starts with no products, and showProtocol supplies the list. Nested scrolling is turned
        // off so the list scrolls together with the surrounding content instead of on its own.
        adapter = new ProtocolDetailProductAdapter(this, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        // The "status" extra picks which sections show, and a missing extra reads as 0 and falls
        // to default. Example: status 3 shows both the close-date and confirm-file areas, status 2
        // shows only the confirm-file area, and status 1 and every other value hide both.
        switch (getIntent().getIntExtra("status", 0)) {
            case 1:
                closeDateAreaLL.setVisibility(View.GONE);
                confirmFileAreaLL.setVisibility(View.GONE);
                break;
            case 2:
                closeDateAreaLL.setVisibility(View.GONE);
                confirmFileAreaLL.setVisibility(View.VISIBLE);
                confirmBtn.setText("确认关闭");
                confirmBtn.setVisibility(View.VISIBLE);
                // Wires the button to the close-approval dialog. A click does nothing until
                // protocolItem is loaded.
                confirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(protocolItem != null) {
                            showCloseDialog();
                        }
                    }
                });
                break;
            case 3:
                closeDateAreaLL.setVisibility(View.VISIBLE);
                confirmFileAreaLL.setVisibility(View.VISIBLE);
                break;
            default:
                closeDateAreaLL.setVisibility(View.GONE);
                confirmFileAreaLL.setVisibility(View.GONE);
                break;
        }
        // Runs after the switch for every status, so the button is hidden here even for status 2.
        // Only showProtocol can make it visible again.
        confirmBtn.setVisibility(View.GONE);
        if(getIntent() != null) {
            showLoading("");
            // The "id" extra selects the protocol, and the presenter's answer arrives later in
            // showProtocol.
            presenter.loadProtocolDetail(getIntent().getStringExtra("id"));
        }
    }

    /**
     * Builds a fresh dialog from dialog_protocol_confirm_close on each call and pre-fills it with
     * the item's memo and ext attribute as reason and remark. Cancel only dismisses it, while
     * confirm validates the choice and calls submitClose.
     */
    private void showCloseDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.snt_alert_dialog);
        View layout = LayoutInflater.from(ProtocolDetailActivity.this).inflate(R.layout.dialog_protocol_confirm_close, null);
        builder.setView(layout);
        dialog = builder.create();
        RadioGroup radioGroup = (RadioGroup) layout.findViewById(R.id.rg_confirm);
        EditText editText = (EditText) layout.findViewById(R.id.edit_remark);
        TextView closeReasonTV = (TextView) layout.findViewById(R.id.tv_close_reason);
        TextView closeRemarkTV = (TextView) layout.findViewById(R.id.tv_close_remark);
        if(protocolItem != null) {
            closeReasonTV.setText(protocolItem.getMemo());
            closeRemarkTV.setText(protocolItem.getExtAtt());
        }
        Button btnLeft = (Button) layout.findViewById(R.id.btn_cancel);
        Button btnRight = (Button) layout.findViewById(R.id.btn_confirm);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The approval result defaults to "1", and only the rb_reback choice turns it into
                // "2". Example: with rb_reback checked and an empty remark, a toast appears and
                // the dialog stays open. With any other choice, or none, "1" is sent even when the
                // remark is empty.
                String s = "1";
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.rb_reback:
                        s = "2";
                        if(TextUtils.isEmpty(editText.getText().toString())) {
                            Toast.makeText(ProtocolDetailActivity.this, "请输入审核不通过备注", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        break;
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The dialog is dismissed before the request is sent, so it cannot be confirmed
                // twice. The remark text is sent exactly as typed.
                submitClose(s, editText.getText().toString());
            }
        });
        dialog.show();
    }

    /**
     * Sends the close approval for the loaded item's id, so protocolItem must be non-null here. On
     * success it broadcasts "EVENT_PROTOCOL_STATUS_UPDATE_SUCCESS" and closes this screen. On
     * error only detachView runs, so the user stays on this screen and can try again.
     */
    private void submitClose(String status, String msg){
        showLoading("");
        new OrderContractApproveForCloseRequest(protocolItem.getId(), msg, status).send(new ResponseCallback<NullResultItem>() {
            @Override
            public void onSuccess(NullResultItem nullResultItem, String s) {
                detachView();
                EventBus.getDefault().post("EVENT_PROTOCOL_STATUS_UPDATE_SUCCESS");
                finish();
            }

            @Override
            public void onError(int i, boolean b, String s) {
                detachView();
            }
        });
    }

    /**
     * Follows the same flow as submitClose but submits the item for review using only its id. It
     * is reached from the OK button of the review tip dialog.
     */
    private void submitReview() {
        showLoading("");
        new OrderContractApproveRequest(protocolItem.getId()).send(new ResponseCallback<NullResultItem>() {
            @Override
            public void onSuccess(NullResultItem nullResultItem, String s) {
                detachView();
                EventBus.getDefault().post("EVENT_PROTOCOL_STATUS_UPDATE_SUCCESS");
                finish();
            }

            @Override
            public void onError(int i, boolean b, String s) {
                detachView();
            }
        });
    }

    /**
     *  create presenter
     */
    public ProtocolDetailPresenter createPresenter() {
        return new ProtocolDetailPresenter();
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    public void showProtocol(boolean result, ProtocolItem item, String msg) {
        // Runs for both outcomes before any other step. On failure, msg is shown as a toast. On
        // success with a null item, the method returns and the content stays hidden.
        detachView();
        if(result) {
            if(item == null) return;
            this.protocolItem = item;
            contentScrollV.setVisibility(View.VISIBLE);
            companyNameTV.setText(item.getCompanyName());
            contractBillNoTV.setText(item.getOrderContractBillNo());
            // The two dates are joined with " ~ ". Through string concatenation, a null date
            // appears as the text "null".
            periodValidityTV.setText(item.getEffectBeginDate() + " ~ " + item.getEffectEndDate());
            // Pay types "1" and "2" map to fixed labels, and any other value, null included,
            // clears the text.
            if("1".equals(item.getPayType())) {
                payTypeTV.setText("到货到票付款");
            } else if("2".equals(item.getPayType())) {
                payTypeTV.setText("预付款");
            } else {
                payTypeTV.setText("");
            }
            closeDateTV.setText(item.getCloseDate());
            ImageLoader2.loadBitmapWithPlaceholder(this, item.getClosingLetter(), agreementProtocolIV, R.drawable.bg_huise);
            List<ProtocolProductItem> list = item.getPartnerDeliverDetailDTOList();
            // A null product list is replaced by an empty one, so the adapter always gets a list
            // and simply shows no rows.
            if(list == null) {
                list = new ArrayList<>();
            }
            adapter.setProducts(list);
            adapter.notifyDataSetChanged();
            // Only status 1 and 2 touch the button here. For status 3 and the default, it stays
            // hidden as set in onReady.
            if(getIntent().getIntExtra("status", 0) == 1 || getIntent().getIntExtra("status", 0) == 2) {
                // An electronic-seal value of "1" sends the button to the agreement page. Status 2
                // uses closeSignUrl, with the label chosen by approve status "5". Status 1 uses
                // signUrl, with the label chosen by approve status "2". An empty URL shows a toast
                // instead of opening the page.
                if ("1".equals(protocolItem.getElectronicSeal())) {
                    if (getIntent().getIntExtra("status", 0) == 2) {
                        confirmBtn.setVisibility(View.VISIBLE);
                        if("5".equals(protocolItem.getApproveStatus())) {
                            confirmBtn.setText("电子协议关闭待确认");
                        } else {
                            confirmBtn.setText("电子协议关闭已确认");
                        }
                        confirmBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(TextUtils.isEmpty(protocolItem.getCloseSignUrl())) {
                                    showToast("电子协议链接错误，请联系管理员");
                                } else {
                                    // The URL and title reach ContractBrowserActivity as the "url"
                                    // and "title" extras.
                                    Intent intent = new Intent(ProtocolDetailActivity.this, ContractBrowserActivity.class);
                                    intent.putExtra("url", protocolItem.getCloseSignUrl());
                                    intent.putExtra("title", "电子协议");
                                    startActivity(intent);
                                }
                            }
                        });
                    } else {
                        confirmBtn.setVisibility(View.VISIBLE);
                        if("2".equals(protocolItem.getApproveStatus())) {
                            confirmBtn.setText("电子协议待确认");
                        } else {
                            confirmBtn.setText("电子协议已确认");
                        }
                        confirmBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(TextUtils.isEmpty(protocolItem.getSignUrl())) {
                                    showToast("电子协议链接错误，请联系管理员");
                                } else {
                                    Intent intent = new Intent(ProtocolDetailActivity.this, ContractBrowserActivity.class);
                                    intent.putExtra("url", protocolItem.getSignUrl());
                                    intent.putExtra("title", "电子协议");
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                } else {
                    // Without the seal, protocol status "1" gets a click handler that asks for
                    // confirmation before calling submitReview. Any other status shows the
                    // statusSHZIV image instead.
                    if("1".equals(protocolItem.getStatus())) {
                        confirmBtn.setVisibility(View.VISIBLE);
                        confirmBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The dialog and its show listener are created only once. The
                                // listener reads getData at each show, so the setData call made
                                // just before show decides the message.
                                if (tipDialog == null) {
                                    tipDialog = new ConfirmDialog<>(ProtocolDetailActivity.this,
                                            getResources().getDimensionPixelSize(R.dimen.dialog_w), R.layout.dialog_tip_pub);
                                    tipDialog.setOnShowListener(new ConfirmDialog.OnShowCallback() {
                                        @Override
                                        public void onShow(ConfirmDialog.ViewHolder holder) {
                                            holder.setTextOf(R.id.tv_tip_msg, tipDialog.getData());
                                        }
                                    });
                                }
                                tipDialog.setButtonTexts("取消", "确定");
                                tipDialog.setOkClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Dismisses the dialog only if it is still showing, then
                                        // submits the review.
                                        if (tipDialog != null && tipDialog.isShowing()) {
                                            tipDialog.dismiss();
                                        }
                                        submitReview();
                                    }
                                });
                                tipDialog.setTitleText("注意！");
                                tipDialog.setData("是否确认进入审核流程?");
                                tipDialog.show();
                            }
                        });
                    } else {
                        statusSHZIV.setVisibility(View.VISIBLE);
                    }
                    confirmBtn.setVisibility(View.GONE);
                }
            }
        } else {
            // msg carries the failure text passed on by the presenter's error callback.
            showToast(msg);
        }
    }

    /**
    * 获取 view
    */
    public ProtocolDetailView getView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_protocol_detail;
    }
}
