/*
 * Shows one framework contract passed in as JSON and lets the user confirm it, return it, or
 * approve its closing. onReady reads the item and a tab code from the intent and fills the header
 * texts. It then chooses between electronic contract cards, which open a browser screen, and rows
 * of scanned image thumbnails, which open an image viewer. The action button picks one of three
 * dialogs, and each dialog's confirm button sends a request whose success posts a status event on
 * EventBus and finishes the screen. A separate e-signature success string on the bus also closes
 * the screen.
 */
package com.zallato.partner.home.mine.compact.frame.compactdetail;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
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

import com.google.gson.Gson;
import com.calvitia.lib.snt_image_browser.ImageBrowserBuilder;
import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.util.ImageLoader2;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.compact.ContractBrowserActivity;
import com.zallato.partner.home.mine.compact.request.FrameContractApproveForCloseRequest;
import com.zallato.partner.home.mine.compact.request.FrameContractApproveRequest;
import com.zallato.partner.home.mine.compact.frame.entity.CompactItem;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.entity.NullResultItem;
import com.zallato.partner.pub.util.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 合同详情页面
 */

public class CompactDetailActivity extends IBaseActivity implements CompactDetailView {
    /**
     * Header texts. The two party names come from crossed getters; see onReady.
     */
    @Bind(R.id.txt_company_name) TextView companyNameTV;
    @Bind(R.id.txt_contract_bill_no) TextView contractBillNoTV;
    @Bind(R.id.txt_period_validity) TextView periodValidityTV;
    @Bind(R.id.txt_party_b_name) TextView partyBNameTV;

    /**
     * Containers for scanned image thumbnails; each is cleared and refilled in onReady only when
     * its URL list is non-empty.
     */
    @Bind(R.id.ll_frame_contract_area) LinearLayout frameContractAreaLL;
    @Bind(R.id.ll_quality_cooperation_area) LinearLayout qualityCooperationAreaLL;
    @Bind(R.id.ll_integrity_cooperation_area) LinearLayout integrityCooperationAreaLL;

    @Bind(R.id.scroll_content) View contentScrollV;
    /**
     * Electronic cards and scanned images are alternatives. getElectronicSeal in onReady decides
     * which of these two areas is switched on.
     */
    @Bind(R.id.ll_electronic_contract_area) LinearLayout electronicContractAreaLL;
    @Bind(R.id.ll_normal_contract_area) LinearLayout normalContractAreaLL;
    /**
     * A card is made visible only when its signing URL is present, and its paired TextView carries
     * the pending or confirmed label.
     */
    @Bind(R.id.cv_electronic_contract) CardView electronicContractCV;
    @Bind(R.id.cv_electronic_quality_contract) CardView electronicQualityContractCV;
    @Bind(R.id.cv_electronic_incorrupt_contract) CardView electronicIncorruptContractCV;
    @Bind(R.id.cv_electronic_close_contract) CardView electronicCloseContractCV;
    @Bind(R.id.tv_electronic_contract) TextView electronicContractTV;
    @Bind(R.id.tv_electronic_quality_contract)TextView electronicQualityContractTV;
    @Bind(R.id.tv_electronic_incorrupt_contract) TextView electronicIncorruptContractTV;
    @Bind(R.id.tv_electronic_close_contract) TextView electronicCloseContractTV;

    /**
     * The status row is shown for tab codes 0 and 1, each with a fixed label.
     */
    @Bind(R.id.ll_status) LinearLayout statusLL;
    @Bind(R.id.txt_status) TextView statusTV;

    @Bind(R.id.btn_confirm_close) Button confirmCloseBtn;

    /**
     * Used together on the validity line: parse reads the server's date-time text with the first
     * format, and format writes it back date-only with the second.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * Set in onReady from the intent and read by every click listener and request afterwards, so
     * none of them may run before onReady.
     */
    private CompactItem compactItem;
    /**
     * Tab code from the intent, 0 when the extra is absent. Values 0 and 1 select the
     * pending-confirm and pending-close handling; any other value hides the status row and the
     * button.
     */
    private int tabStatus;

    @Override protected void onReady() {
        setToolbarTitle("合同详情");
        // The 'item' extra must hold CompactItem JSON, because everything below dereferences
        // compactItem without a null check.
        compactItem = new Gson().fromJson(getIntent().getStringExtra("item"), CompactItem.class);
        tabStatus = getIntent().getIntExtra("tabStatus", 0);

        // In tab 1 the button is shown only when closeStatus is exactly "2". Calling equals on the
        // literal keeps a null closeStatus from throwing.
        if(tabStatus == 1){
            statusLL.setVisibility(View.VISIBLE);
            statusTV.setText("待关闭");

            if("2".equals(compactItem.getCloseStatus())){
                confirmCloseBtn.setVisibility(View.VISIBLE);
            }else{
                confirmCloseBtn.setVisibility(View.GONE);
            }
        }else if(tabStatus == 0){
            statusLL.setVisibility(View.VISIBLE);
            statusTV.setText("待确认");
            confirmCloseBtn.setVisibility(View.GONE);
        }else{
            statusLL.setVisibility(View.GONE);
            confirmCloseBtn.setVisibility(View.GONE);
        }
        // The names cross over: the first-party name fills companyNameTV, while getCompanyName
        // fills the party B line.
        companyNameTV.setText(compactItem.getFirstPartyName());
        partyBNameTV.setText(compactItem.getCompanyName());
        contractBillNoTV.setText(compactItem.getFrameContractBillNo());

        try {
            // A begin or end value written as yyyy-MM-dd HH:mm:ss loses its time part, and the two
            // date-only values are joined by " ~ ".
            periodValidityTV.setText(dateFormat.format(dateTimeFormat.parse(compactItem.getEffectBeginDate())) + " ~ " + dateFormat.format(dateTimeFormat.parse(compactItem.getEffectEndDate())));
        }catch (Exception e){
            // Any parse failure, including a null or differently shaped value, falls back to the
            // raw strings. A null then appears as the text "null" through string concatenation.
            periodValidityTV.setText(compactItem.getEffectBeginDate() + " ~ " + compactItem.getEffectEndDate());
        }

        // An electronic seal value of "1" selects the card layout; any other value, null included,
        // takes the scanned-image branch.
        if("1".equals(compactItem.getElectronicSeal())){//电子合同
            // Tab 1 shows only the closing document, and other tabs show up to three signing
            // cards. If no URL is set, both area containers keep the visibility the layout gave
            // them.
            if(tabStatus == 1){
                if(!TextUtils.isEmpty(compactItem.getCloseSignUrl())){
                    electronicContractAreaLL.setVisibility(View.VISIBLE);
                    normalContractAreaLL.setVisibility(View.GONE);
                    electronicCloseContractCV.setVisibility(View.VISIBLE);

                    // An approveStatus of "5" labels the closing document as awaiting
                    // confirmation; any other value labels it confirmed.
                    if("5".equals(compactItem.getApproveStatus())){
                        electronicCloseContractTV.setText("关闭合同待确认");
                    }else{
                        electronicCloseContractTV.setText("关闭合同已确认");
                    }

                    // The URL is read from compactItem at click time and opened in
                    // ContractBrowserActivity under a fixed title.
                    electronicCloseContractCV.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            Intent intent = new Intent(CompactDetailActivity.this, ContractBrowserActivity.class);
                            intent.putExtra("url",  compactItem.getCloseSignUrl());
                            intent.putExtra("title", "框架合同待关闭确认");
                            startActivity(intent);
                        }
                    });
                }
            }else{
                // The three checks below are independent, so any combination of cards can appear.
                // Each visible card also switches the electronic area on and the scanned area off.
                if(!TextUtils.isEmpty(compactItem.getSignUrl())){
                    electronicContractAreaLL.setVisibility(View.VISIBLE);
                    normalContractAreaLL.setVisibility(View.GONE);
                    electronicContractCV.setVisibility(View.VISIBLE);

                    // Here approveStatus "2" gives the pending label, unlike "5" in the close
                    // branch. The same test repeats for all three cards.
                    if("2".equals(compactItem.getApproveStatus())){
                        electronicContractTV.setText("框架合同待确认");
                    }else{
                        electronicContractTV.setText("框架合同已确认");
                    }

                    electronicContractCV.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            Intent intent = new Intent(CompactDetailActivity.this, ContractBrowserActivity.class);
                            intent.putExtra("url", compactItem.getSignUrl());
                            intent.putExtra("title", "框架合同");
                            startActivity(intent);
                        }
                    });
                }
                if(!TextUtils.isEmpty(compactItem.getQualitySignUrl())){
                    electronicContractAreaLL.setVisibility(View.VISIBLE);
                    normalContractAreaLL.setVisibility(View.GONE);
                    electronicQualityContractCV.setVisibility(View.VISIBLE);

                    if("2".equals(compactItem.getApproveStatus())){
                        electronicQualityContractTV.setText("质量协议书待确认");
                    }else{
                        electronicQualityContractTV.setText("质量协议书已确认");
                    }

                    electronicQualityContractCV.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            Intent intent = new Intent(CompactDetailActivity.this, ContractBrowserActivity.class);
                            intent.putExtra("url", compactItem.getQualitySignUrl());
                            intent.putExtra("title","质量协议书");
                            startActivity(intent);
                        }
                    });
                }

                if(!TextUtils.isEmpty(compactItem.getIncorruptSignUrl())){
                    electronicContractAreaLL.setVisibility(View.VISIBLE);
                    normalContractAreaLL.setVisibility(View.GONE);
                    electronicIncorruptContractCV.setVisibility(View.VISIBLE);

                    if("2".equals(compactItem.getApproveStatus())){
                        electronicIncorruptContractTV.setText("廉政合作协议书待确认");
                    }else{
                        electronicIncorruptContractTV.setText("廉政合作协议书已确认");
                    }

                    electronicIncorruptContractCV.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            Intent intent = new Intent(CompactDetailActivity.this, ContractBrowserActivity.class);
                            intent.putExtra("url", compactItem.getIncorruptSignUrl());
                            intent.putExtra("title","廉政合作协议书");
                            startActivity(intent);
                        }
                    });
                }
            }

        }else{
            // Scanned branch: the three image groups below are filled independently, and an empty
            // URL field leaves its container as the layout defined it.
            electronicContractAreaLL.setVisibility(View.GONE);
            normalContractAreaLL.setVisibility(View.VISIBLE);

            if(!TextUtils.isEmpty(compactItem.getFileUrl())){
                // The field is a comma-separated URL list; for example, "u1,u2" yields two
                // thumbnails in one row.
                String[] imgUrlArr = TextUtils.split(compactItem.getFileUrl(), ",");
                // Clearing first leaves the container holding exactly the images of this list,
                // whatever it held before.
                frameContractAreaLL.removeAllViews();

                for(final String url : imgUrlArr){
                    ImageView imageView = new ImageView(this);
                    // Each thumbnail is 202 by 101 dp converted to pixels, with a 10 dp gap on the
                    // right. Two images therefore take 424 dp of width, gaps included.
                    LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(DensityUtil.dpToPx(202.0F), DensityUtil.dpToPx(101.0F));
                    layoutParam.setMargins(0, 0, DensityUtil.dpToPx(10.0F), 0);
                    imageView.setLayoutParams(layoutParam);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // The grey placeholder drawable shows until the image at url has loaded.
                    ImageLoader2.loadBitmapWithPlaceholder(this, url, imageView, R.drawable.bg_huise);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            // imageView and url are captured per loop pass, so each tap opens its
                            // own image. The thumbnail's current drawable serves as placeholder
                            // and the thumbnail as the transition source.
                            ImageBrowserBuilder.from(CompactDetailActivity.this).setTransitionView(imageView).setPlaceholder(imageView.getDrawable()).setUrl(url).start();
                        }
                    });
                    frameContractAreaLL.addView(imageView);
                }
            }

            // Same thumbnail building as above, applied to the quality agreement URLs.
            if(!TextUtils.isEmpty(compactItem.getQualityAgreementUrl())){
                String[] imgUrlArr1 = TextUtils.split(compactItem.getQualityAgreementUrl(), ",");
                qualityCooperationAreaLL.removeAllViews();

                for(final String url : imgUrlArr1){
                    ImageView imageView = new ImageView(this);
                    LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(DensityUtil.dpToPx(202.0F), DensityUtil.dpToPx(101.0F));
                    layoutParam.setMargins(0, 0, DensityUtil.dpToPx(10.0F), 0);
                    imageView.setLayoutParams(layoutParam);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageLoader2.loadBitmapWithPlaceholder(this, url, imageView, R.drawable.bg_huise);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            ImageBrowserBuilder.from(CompactDetailActivity.this).setTransitionView(imageView).setPlaceholder(imageView.getDrawable()).setUrl(url).start();
                        }
                    });
                    qualityCooperationAreaLL.addView(imageView);
                }
            }

            // Same again, applied to the integrity cooperation agreement URLs.
            if(!TextUtils.isEmpty(compactItem.getIntegrityCooperationAgreementUrl())){
                String[] imgUrlArr2 = TextUtils.split(compactItem.getIntegrityCooperationAgreementUrl(), ",");
                integrityCooperationAreaLL.removeAllViews();

                for(final String url : imgUrlArr2){
                    ImageView imageView = new ImageView(this);
                    LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(DensityUtil.dpToPx(202.0F), DensityUtil.dpToPx(101.0F));
                    layoutParam.setMargins(0, 0, DensityUtil.dpToPx(10.0F), 0);
                    imageView.setLayoutParams(layoutParam);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageLoader2.loadBitmapWithPlaceholder(this, url, imageView, R.drawable.bg_huise);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            ImageBrowserBuilder.from(CompactDetailActivity.this).setTransitionView(imageView).setPlaceholder(imageView.getDrawable()).setUrl(url).start();
                        }
                    });
                    integrityCooperationAreaLL.addView(imageView);
                }
            }
        }

        // The dialog is chosen at tap time. In tab 0, status "3" opens the first confirmation, "5"
        // opens the second, and any other status does nothing; every other tab opens the close
        // dialog.
        confirmCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if(tabStatus == 0){//待确认
                    if("3".equals(compactItem.getStatus())){//首次确认
                        showConfirmDialog();
                    }else if("5".equals(compactItem.getStatus())){//再次确认
                        showSecondConfirmDialog();
                    }
                }else{
                    showConfirmCloseDialog();
                }
            }
        });
        confirmCloseBtn.setVisibility(View.GONE);

    }

    @Override protected String[] getRequiredPermissions() {
        return new String[0];
    }

    /**
     * Holds the most recently built dialog. Each show method overwrites it, and the cancel and
     * confirm handlers dismiss through this field rather than a local.
     */
    private AlertDialog dialog;

    /**合同关闭确认*/
    private void showConfirmCloseDialog(){
        // Close approval dialog. Confirm sends status "1" by default, or "2" when the return
        // option is checked, and in that case will not continue while the remark is empty.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.snt_alert_dialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_compact_confirm_close, null);
        builder.setView(dialogView);
        dialog = builder.create();

        final RadioGroup radioGroup = (RadioGroup) dialogView.findViewById(R.id.rg_confirm);
        final EditText remarkEdit = (EditText) dialogView.findViewById(R.id.edit_remark);
        final Button cancelButton = (Button) dialogView.findViewById(R.id.btn_cancel);
        final Button confirmButton = (Button) dialogView.findViewById(R.id.btn_confirm);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if(dialog != null){
                    dialog.dismiss();
                }
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                String status = "1";
                int id = radioGroup.getCheckedRadioButtonId();
                if(id == R.id.rb_reback){
                    status = "2";
                    // Returning early leaves the dialog open behind the toast, so the user can
                    // type a remark and tap again.
                    if(TextUtils.isEmpty(remarkEdit.getText().toString())){
                        Toast.makeText(CompactDetailActivity.this, "请输入退回备注", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if(dialog != null){
                    dialog.dismiss();
                }
                // The remark text is sent even when the status is "1".
                requestCloseCompact(status, remarkEdit.getText().toString());
            }
        });

        dialog.show();
    }

    /**合同确认*/
    private void showConfirmDialog(){
        // First confirmation dialog; unlike the other two, it shows the remark box only while the
        // return option is checked.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.snt_alert_dialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_compact_confirm, null);
        builder.setView(dialogView);
        dialog = builder.create();

        final RadioGroup radioGroup = (RadioGroup) dialogView.findViewById(R.id.rg_confirm);
        final EditText remarkEdit = (EditText) dialogView.findViewById(R.id.edit_remark);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(RadioGroup radioGroup, int id) {
                if(id == R.id.rb_reback){
                    remarkEdit.setVisibility(View.VISIBLE);
                }else{
                    remarkEdit.setVisibility(View.GONE);
                }
            }
        });

        final Button cancelButton = (Button) dialogView.findViewById(R.id.btn_cancel);
        final Button confirmButton = (Button) dialogView.findViewById(R.id.btn_confirm);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if(dialog != null){
                    dialog.dismiss();
                }
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                String status = "1";
                int id = radioGroup.getCheckedRadioButtonId();
                if(id == R.id.rb_reback){
                    status = "2";
                    if(TextUtils.isEmpty(remarkEdit.getText().toString())){
                        Toast.makeText(CompactDetailActivity.this, "请输入退回备注", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if(dialog != null){
                    dialog.dismiss();
                }
                // With status "1" an empty string replaces the remark, so text typed before
                // switching back to approve is not sent.
                requestConfirmCompact(status, "1".equals(status) ? "" : remarkEdit.getText().toString());
            }
        });

        dialog.show();
    }

    /**合同再次确认*/
    private void showSecondConfirmDialog(){
        // Second confirmation dialog. It uses the same status rule, but the remark box has no
        // visibility toggle and its text is sent for either choice.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.snt_alert_dialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_compact_second_confirm, null);
        builder.setView(dialogView);
        dialog = builder.create();

        final RadioGroup radioGroup = (RadioGroup) dialogView.findViewById(R.id.rg_confirm);
        final EditText remarkEdit = (EditText) dialogView.findViewById(R.id.edit_remark);

        final Button cancelButton = (Button) dialogView.findViewById(R.id.btn_cancel);
        final Button confirmButton = (Button) dialogView.findViewById(R.id.btn_confirm);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if(dialog != null){
                    dialog.dismiss();
                }
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                String status = "1";
                int id = radioGroup.getCheckedRadioButtonId();
                if(id == R.id.rb_reback){
                    status = "2";
                    if(TextUtils.isEmpty(remarkEdit.getText().toString())){
                        Toast.makeText(CompactDetailActivity.this, "请输入审核不通过备注", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if(dialog != null){
                    dialog.dismiss();
                }
                requestConfirmCompact(status, remarkEdit.getText().toString());
            }
        });

        dialog.show();
    }


    /**
     * Sends the close approval with the item id, bill number, remark and status. showLoading runs
     * before sending, and detachView runs on both outcomes.
     */
    private void requestCloseCompact(String status, String remark){
        showLoading("");
        new FrameContractApproveForCloseRequest(compactItem.getId(), compactItem.getFrameContractBillNo(), remark, status).send(new ResponseCallback<NullResultItem>() {
            @Override public void onSuccess(NullResultItem item, String msg) {
                detachView();
                // The plain string is posted on the default bus so any String subscriber can
                // react. This class's own subscriber ignores it, because it only acts on the
                // e-sign string.
                EventBus.getDefault().post("EVENT_COMPACT_STATUS_UPDATE_SUCCESS");
                finish();
            }

            // The screen stays open with the server message in a toast. The dialog was already
            // dismissed, so a retry means opening it again.
            @Override public void onError(int code, boolean flag, String message) {
                detachView();
                Toast.makeText(CompactDetailActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Same flow as requestCloseCompact but sends the confirm request; both confirmation dialogs
     * call it.
     */
    private void requestConfirmCompact(String status, String remark){
        showLoading("");
        new FrameContractApproveRequest(compactItem.getId(), compactItem.getFrameContractBillNo(), remark, status).send(new ResponseCallback<NullResultItem>() {
            @Override public void onSuccess(NullResultItem item, String msg) {
                detachView();
                EventBus.getDefault().post("EVENT_COMPACT_STATUS_UPDATE_SUCCESS");
                finish();
            }

            @Override public void onError(int code, boolean flag, String message) {
                detachView();
                Toast.makeText(CompactDetailActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**电子签章成功后关闭页面*/
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(String event) {
        // Receives String events on the main thread. Only the e-signature success string closes
        // the screen, and any other string is ignored.
        if ("EVENT_E_SIGN_SUCCESSED".equals(event)) {
            finish();
        }
    }



    /**
     * This layout must contain every id bound above, or binding fails.
     */
    @Override protected int getLayoutId() {
        return R.layout.activity_compact_detail;
    }

    @Override protected int getPermissionRequestCode() {
        return 0;
    }

    /**
     * Returns whatever getPresenter gives, which in this class is null; getPresenterView likewise
     * passes on getModel's result.
     */
    @Override public BasePresenter createPresenter() {
        return getPresenter();
    }

    @Override public LoadView getPresenterView() {
        return getModel();
    }

    public CompactDetailPresenter getPresenter() {
        return null;
    }

    public CompactDetailView getModel() {
        return null;
    }

}
