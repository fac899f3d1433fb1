/*
 * Shows one 一次性让利 record and lets the user confirm it when it is awaiting confirmation. onReady
 * reads the "id" extra and asks RLDetailPresenter for the detail. onDetailLoaded keeps the result
 * in rlInfo, and renderDetail fills the texts and the two UploadPicArea widgets. When the status
 * is 2, the user adds confirmation pictures, which collect in confirmFiles. btnOk then sends their
 * URLs through confirmRL. A successful confirm switches the screen to status 3 and sets RESULT_OK
 * so the opening list reloads.
 */
package com.zallato.partner.home.mine.rl;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.rl.entity.RLInfo;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.widget.PrintTipDialog;
import com.zallato.partner.pub.widget.UploadPicArea;

import java.util.ArrayList;

/**
 * 一次性让利详情页
 */
public class RLDetailActivity extends IBaseActivity implements RLView {
    /**
     * Read as a string extra; RLListFragment.openDetail puts the numeric id as a string for this
     * reason.
     */
    private String rlId;
    @Bind(R.id.tv_product_name)
    TextView tvProductName;
    @Bind(R.id.tv_barcode)
    TextView tvBarcode;
    @Bind(R.id.tv_amount)
    TextView tvAmount;
    @Bind(R.id.rlh_upload_area)
    UploadPicArea rlhUploadPicArea;
    @Bind(R.id.tv_rlh_link)
    TextView tvRlhLink;
    @Bind(R.id.qrh_upload_area)
    UploadPicArea qrhUploadPicArea;
    @Bind(R.id.btn_ok)
    Button btnOk;

    @Bind(R.id.iv_status_tag)
    ImageView ivStatusTag;

    /**
     * Null until onDetailLoaded succeeds; the link listener and renderDetail check it before use.
     */
    private RLInfo rlInfo;

    private PrintTipDialog hintDialog;

    /**
     * confirmFiles holds the confirmation-letter pictures. When status is not 2 they are parsed
     * from getConfirmPathUrl. When status is 2 they are kept in step with the upload area's
     * listener, and their URLs are what btnOk submits. discountFiles holds the discount-letter
     * pictures from getDiscountPathUrl and is always shown read-only.
     */
    private ArrayList<UploadPicArea.SelectedFile> confirmFiles = new ArrayList<>();
    private ArrayList<UploadPicArea.SelectedFile> discountFiles = new ArrayList<>();


    /**
     * The base class gets its presenter here, and onReady casts the presenter field back to
     * RLDetailPresenter.
     */
    public BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return createView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_once_rl_detail;
    }

    @Override
    protected String[] getRequiredPermissions() {
        // An empty array means no runtime permissions are requested before onReady.
        return new String[0];
    }

    @Override
    protected void onReady() {
        setToolbarTitle("让利详情");
        if(getIntent() != null) {
            rlId = getIntent().getStringExtra("id");
        }
        // Missing extras and an empty string are handled the same way: toast, finish, and return,
        // so no detail request is sent with an empty id.
        if(TextUtils.isEmpty(rlId)) {
            showToast("缺少ID，无法查询让利详情");
            finish();
            return;
        }
        // This direct listener takes the place of any click listener already set on the link, so
        // the download dialog is what a tap opens.
        tvRlhLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rlInfo != null && !TextUtils.isEmpty(rlInfo.getDiscountPathUrl())) {
                    showDownloadDialog(rlInfo.getDiscountPathUrl());
                } else {
                    showToast("让利函下载地址为空");
                }
            }
        });
        showLoading("");
        ((RLDetailPresenter) presenter).loadRLDetail(rlId);
    }

    private void showDownloadDialog(String rlhDownloadUrl) {
        // The dialog is created once and reused; setShareInfo is called on every show so it always
        // carries the current URL.
        if (hintDialog == null) {
            hintDialog = new PrintTipDialog(this);
        }
        hintDialog.setShareInfo(rlhDownloadUrl, "让利函", "请下载后打印、盖章，然后再上传");
        hintDialog.show();
    }

    private void renderDetail(){
        // Both are hidden first, so only the status branch below turns one back on; a status other
        // than 2, 3 or 4 leaves both hidden.
        btnOk.setVisibility(View.GONE);
        ivStatusTag.setVisibility(View.GONE);
        if(rlInfo != null) {
            tvProductName.setText(rlInfo.getProductName());
            tvBarcode.setText(rlInfo.getProductBarCode());
            // The unit is appended to the raw amount, so an amount of "100" shows as "100元".
            tvAmount.setText(rlInfo.getAmount()+"元");
            tvRlhLink.setText(rlInfo.getDiscountPathUrl());
            // Clearing keeps a second render from duplicating pictures.
            confirmFiles.clear();
            discountFiles.clear();
            qrhUploadPicArea.setCurActivity(this);
            if(rlInfo.getStatus()!=2){
                if(!TextUtils.isEmpty(rlInfo.getConfirmPathUrl())){
                    // Comma-separated URLs become one SelectedFile each: "a.jpg,b.jpg" gives two
                    // entries. A value of only commas splits to length 0, which the check below
                    // skips.
                    String[] urls = rlInfo.getConfirmPathUrl().split(",");
                    if(urls.length > 0){
                        for (String path:urls) {
                            UploadPicArea.SelectedFile file = new UploadPicArea.SelectedFile(null, path);
                            confirmFiles.add(file);
                        }
                    }
                }
                qrhUploadPicArea.setViewMode(true);
                qrhUploadPicArea.setFileList(confirmFiles);
            } else { // 未确认
                qrhUploadPicArea.setViewMode(false);
                qrhUploadPicArea.setFileList(null);
                // In the status 2 branch the area starts empty and uploads each picture as it is
                // picked. The listener adds or removes that file in confirmFiles, so the list
                // matches what the user sees.
                qrhUploadPicArea.setUploadImmediately(true);
                qrhUploadPicArea.setFileHandleListener(new UploadPicArea.OnFileHandleListener() {
                    @Override
                    public void onFileHandled(boolean isRemove, UploadPicArea.SelectedFile file) {
                        if(confirmFiles == null) {
                            confirmFiles = new ArrayList<>();
                        }
                        if(isRemove) {
                            confirmFiles.remove(file);
                        } else {
                            confirmFiles.add(file);
                        }
                    }
                });
            }
            if(!TextUtils.isEmpty(rlInfo.getDiscountPathUrl())){
                String[] urls = rlInfo.getDiscountPathUrl().split(",");
                if(urls.length > 0){
                    for (String path:urls) {
                        UploadPicArea.SelectedFile file = new UploadPicArea.SelectedFile(null, path);
                        discountFiles.add(file);
                    }
                }
            }
            rlhUploadPicArea.setCurActivity(this);
            rlhUploadPicArea.setViewMode(true);
            rlhUploadPicArea.setFileList(discountFiles);

            // Status 2 offers the confirm button, status 3 shows the ic_dhx tag, and status 4
            // shows the ic_yhx tag.
            if(rlInfo.getStatus() == 2) {
                btnOk.setVisibility(View.VISIBLE);
            } else if(rlInfo.getStatus() == 3){
                ivStatusTag.setVisibility(View.VISIBLE);
                ivStatusTag.setImageResource(R.drawable.ic_dhx);
            } else if(rlInfo.getStatus() == 4) {
                ivStatusTag.setVisibility(View.VISIBLE);
                ivStatusTag.setImageResource(R.drawable.ic_yhx);
            }
        }
    }

    @Override
    public void onDetailLoaded(boolean isOk, String describe, RLInfo rlInfo) {
        detachView();
        if(isOk) {
            this.rlInfo = rlInfo;
            renderDetail();
        } else {
            showToast(describe);
            // A failed load leaves nothing to show, so the screen closes after the message.
            finish();
        }
    }

    @Override
    public void onConfirmResult(boolean isOk, String describe) {
        detachView();
        if(isOk) {
            showToast("确认成功");
            btnOk.setVisibility(View.GONE);
            // The local status and the view are moved to the status 3 state without a reload. The
            // upload area switches to view mode over the pictures just sent.
            rlInfo.setStatus(3);
            ivStatusTag.setVisibility(View.VISIBLE);
            ivStatusTag.setImageResource(R.drawable.ic_dhx);
            qrhUploadPicArea.setViewMode(true);
            qrhUploadPicArea.setFileList(confirmFiles);
            // RLListFragment.onActivityResult reloads its list from page 1 when it sees RESULT_OK.
            setResult(RESULT_OK);
        } else {
            showToast(describe);
        }
    }

    /**
     * No upload handling is done here; confirmation pictures reach confirmFiles through the
     * listener set in renderDetail.
     */
    @Override
    public void onUploadResult(boolean isOk, String describe, String imgUrl) {

    }

    /**
     * tv_rlh_link has no case here. Its download dialog is driven by the listener set in
     * onReady.
     */
    @OnClick({R.id.btn_ok, R.id.tv_rlh_link})
    public void onViewClicked(View view) {
        switch(view.getId()) {
            case R.id.btn_ok:
                // A record awaiting confirmation needs at least one picture before the request is
                // sent.
                if(rlInfo.getStatus() == 2 && (confirmFiles == null || confirmFiles.size() == 0)) {
                    showToast("请先选择或拍摄让利确认函照片");
                    return;
                }
                if(rlInfo != null) {
                    showLoading("");
                    // Only each file's url is sent, in the order the pictures were added.
                    ArrayList<String> files = new ArrayList<>();
                    for(UploadPicArea.SelectedFile file : confirmFiles) {
                        files.add(file.url);
                    }
                    ((RLDetailPresenter) presenter).confirmRL(rlInfo.getId(), files,false);
                }
                break;
        }
    }

    @Override
    protected int getPermissionRequestCode() {
        // Matches the empty permission list, so no request code is needed.
        return 0;
    }

    public RLDetailPresenter createPresenter(){
        return new RLDetailPresenter();
    }

    public RLView createView() {
        return this;
    }
}
