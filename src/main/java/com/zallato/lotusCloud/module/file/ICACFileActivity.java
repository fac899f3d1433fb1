/*
 * Shows the partner's integrity documents and lets the partner upload a photo of the stamped
 * confirmation letter for audit. onReady binds the views and asks ICACFilePresenter to fetch the
 * record for the stored company id; onFileResult then sets the image, audit reason, status labels
 * and submit button from the record's audit status. Tapping the image either picks and uploads a
 * new photo through pickImage or previews the current one, and the four document rows open
 * ICACFileShareActivity with the matching file. The submit button sends the uploaded image URL,
 * and onFileError refetches on success so the status refreshes. A back press closes the image
 * preview first when it is showing.
 */
package com.zallato.lotusCloud.module.file;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.ColorInt;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.ui.fragment.MediaGridFragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.zallato.core.http.UploadResult;
import com.zallato.core.util.CommonUtils2;
import com.zallato.partner.pub.util.FileUtils;
import com.zallato.core.util.ImageUploader;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.core.util.StatusBarUtil;
import com.zallato.core.widget.imagewatcher.ImageWatcher;
import com.zallato.core.widget.imagewatcher.ImageWatcherLoader;
import com.zallato.lotusCloud.R;
import com.zallato.lotusCloud.module.file.entity.ICACFileRst;
import com.zallato.lotusCloud.module.file.share.ICACFileShareActivity;
import com.zallato.lotusCloud.pub.AppConfig;
import com.zallato.lotusCloud.pub.base.BaseActivity;
import com.zallato.lotusCloud.pub.widget.LeanTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Route(name = "廉政文件", path = "/ICACFile/ICACFileActivity")
public class ICACFileActivity extends BaseActivity<ICACFileView, ICACFilePresenter> implements View.OnClickListener, ICACFileView {

    TextView tvWait;
    TextView tvAuditReply;
    TextView tvFileStatus;
    LeanTextView ltvFileStatus;
    @ColorInt
    private int themeColor;

    /**
     * Last loaded record; it stays null until a fetch succeeds with data, and while it is null
     * every click is ignored.
     */
    private ICACFileRst icacFile;

    SimpleDraweeView imgChooser;
    Button btnOk;
    TextView tvExample;
    View vFit;


    /**
     * 点击文件展示
     */
    ImageWatcher imageWatcher;
    View layoutIcacFile;
    View layoutPenaltyRulesConfirmPdf;
    View layoutPenaltyRulesPdf;
    View layoutConnectedTransactionPdf;
    View layoutSquareDealPdf;
    View layoutAuditReply;

    /**
     * Set and cleared by the image watcher's state listener; handleBack reads it to decide whether
     * back closes the preview or the activity.
     */
    private boolean isWatcherShowing;
    /**
     * Remote URL of the image to submit, taken from the fetched record or from a finished upload.
     * It stays null during an upload and after a rejected pick, so submit is refused in those
     * cases.
     */
    private String imageUrl = null;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ICACFileActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onReady() {
        setToolbarTitle("廉洁文件");
        themeColor = CommonUtils2.getThemeColor(this);
        imgChooser = (SimpleDraweeView) findViewById(R.id.sdv_img_chooser);
        btnOk = (Button) findViewById(R.id.btn_ok);
        tvExample = (TextView) findViewById(R.id.tv_example);
        vFit = findViewById(R.id.v_fit);
        imageWatcher = (ImageWatcher) findViewById(R.id.v_image_watcher);
        layoutIcacFile = findViewById(R.id.layout_icac_file);
        layoutPenaltyRulesConfirmPdf = findViewById(R.id.layout_penalty_rules_confirm_pdf);
        layoutPenaltyRulesPdf = findViewById(R.id.layout_penalty_rules_pdf);
        layoutConnectedTransactionPdf = findViewById(R.id.layout_connected_transaction_pdf);
        layoutSquareDealPdf = findViewById(R.id.layout_square_deal_pdf);
        layoutAuditReply = findViewById(R.id.layout_audit_reply);
        tvWait = (TextView) findViewById(R.id.tv_wait);
        tvAuditReply = (TextView) findViewById(R.id.tv_audit_reply);
        tvFileStatus = (TextView) findViewById(R.id.tv_file_status);
        ltvFileStatus = (LeanTextView) findViewById(R.id.ltv_file_status);
        initImageWatcher();
        btnOk.setOnClickListener(this);
        imgChooser.setOnClickListener(this);
        layoutPenaltyRulesConfirmPdf.setOnClickListener(this);
        layoutPenaltyRulesPdf.setOnClickListener(this);
        layoutConnectedTransactionPdf.setOnClickListener(this);
        layoutSquareDealPdf.setOnClickListener(this);

        // onFileResult calls detachView first, for both success and failure.
        showLoading("");
        // The company id is passed as the partnerId that fetchFile expects.
        presenter.fetchFile(PreferenceUtil.getInstance().getCompanyId());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lotus_activity_file;
    }

    @Override
    public ICACFilePresenter createPresenter() {
        return new ICACFilePresenter();
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }


    /**
     * camera chooses between opening the camera and opening the gallery; in this class only
     * onClick calls it, and always with false.
     */
    public void pickImage(boolean camera) {
        // The cache and crop directories are set before the picker is built.
        MediaGridFragment.setImageStoreDir(FileUtils.getImageCachePath());
        MediaGridFragment.setImageStoreCropDir(FileUtils.getPicturesPath());
        RxGalleryFinal builder = RxGalleryFinal.with(ICACFileActivity.this).image().radio()
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                        String path = imageRadioResultEvent.getResult().getOriginalPath();
                        final File f = new File(path);
                        // Files under 200 * 1024 = 204800 bytes are rejected: a 150 KB photo shows
                        // a toast asking for a new one and leaves imageUrl null.
                        if (f.length() < 200 * 1024) {
                            imageUrl = null;
                            showToast("图片大小不足200k，请重新上传");
                            return;
                        }
                        // The local preview is shown before the upload finishes. imageUrl is
                        // cleared here and set again only when the upload succeeds.
                        imageUrl = null;
                        imgChooser.setImageURI(FileUtils.getUriForFile(f));

                        // Both upload callbacks post their work with runOnUiThread before they
                        // show a toast or write imageUrl.
                        ImageUploader.getInstance(AppConfig.getInstance().getAppVersion()).uploadReport(f, new ImageUploader.UploadListener() {
                            @Override
                            public void onUploadSucceeded(String result, String msg) {
                                try {
                                    Gson gson = new Gson();
                                    // The raw response is parsed as UploadResult; a parse
                                    // exception falls through to onUploadFailed.
                                    final UploadResult uploadResult = gson.fromJson(result, UploadResult.class);

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            detachView();
                                            // Only a successful result with non-empty data sets
                                            // imageUrl; otherwise it stays null and submit keeps
                                            // refusing.
                                            if (uploadResult != null && uploadResult.isSuccess() && !TextUtils.isEmpty(uploadResult.getData())) {
                                                imageUrl = uploadResult.getData();
                                                showToast("上传成功");
                                            } else {
                                                showToast("上传失败");
                                            }
                                        }
                                    });

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    onUploadFailed();
                                }
                            }

                            @Override
                            public void onUploadFailed() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showToast("上传失败");
                                        detachView();
                                    }
                                });
                            }
                        });
                    }
                });

        // The result subscriber is registered before the picker opens.
        if (camera) builder.openCamera();
        else builder.openGallery();
    }

    @Override
    public void onFileResult(boolean success, ICACFileRst fileRst, String msg) {
        // Both fetch outcomes arrive here.
        detachView();
        if (success) {
            if (fileRst != null) {
                icacFile = fileRst;
                // Replaces any earlier uploaded URL with the stored image, which may be empty; the
                // preview is updated only when it is not.
                imageUrl = fileRst.getLotusFileImage();
                if (!TextUtils.isEmpty(imageUrl)) {
                    imgChooser.setImageURI(imageUrl);
                }

                // 审核不通过原因
                if (TextUtils.isEmpty(icacFile.getLotusFileAuditReason())) {
                    layoutAuditReply.setVisibility(View.GONE);
                } else {
                    layoutAuditReply.setVisibility(View.VISIBLE);
                    tvAuditReply.setText(icacFile.getLotusFileAuditReason());
                }

                // 显示按钮状态
                switch (icacFile.getLotusFileAuditStatus()) {
                    case "1":
                    case "2":
                    case "4":
                        btnOk.setVisibility(View.VISIBLE);
                        break;
                    case "3":
                    case "5":
                    default:
                        btnOk.setVisibility(View.GONE);
                        break;
                }


                //1 待发送，2 待回传，3 待审核，4 审核未通过，5 已审核
                int status = -1;
                // Server codes 3 and 4 are swapped into display statuses 4 and 3; any unlisted
                // code leaves status at -1, which the next switch renders as the default case.
                switch (icacFile.getLotusFileAuditStatus()) {
                    case "1":
                        status = 1;
                        break;
                    case "2":
                        status = 2;
                        break;
                    case "3":
                        status = 4;
                        break;
                    case "4":
                        status = 3;
                        break;
                    case "5":
                        status = 5;
                        break;

                }
                // Example: code "3" becomes status 4 and shows the pending-review label in both
                // views; code "4" becomes 3 and shows the failed label.
                switch (status) {
                    case 2://待回传
                        tvFileStatus.setTextColor(Color.RED);
                        tvFileStatus.setText("待回传");
                        ltvFileStatus.setVisibility(View.INVISIBLE);
                        break;
                    case 3:     //审核未通过
                        tvFileStatus.setTextColor(Color.RED);
                        tvFileStatus.setText("审核未通过");
                        ltvFileStatus.setVisibility(View.VISIBLE);
                        ltvFileStatus.setText("未通过");
                        ltvFileStatus.setColor(Color.RED);
                        break;
                    case 4:     //待审核
                        tvFileStatus.setTextColor(Color.RED);
                        tvFileStatus.setText("待审核");
                        ltvFileStatus.setVisibility(View.VISIBLE);
                        ltvFileStatus.setText("待审核");
                        ltvFileStatus.setColor(Color.RED);
                        break;
                    case 5://已审核
                        // Only the approved state uses the theme color read in onReady.
                        tvFileStatus.setTextColor(themeColor);
                        tvFileStatus.setText("通过");
                        ltvFileStatus.setVisibility(View.VISIBLE);
                        ltvFileStatus.setText("已审核");
                        ltvFileStatus.setColor(themeColor);
                        break;
                    default://待发送
                        tvFileStatus.setTextColor(Color.RED);
                        tvFileStatus.setText("待发送");
                        ltvFileStatus.setVisibility(View.INVISIBLE);
                        break;
                }
            } else {
                // A successful response with no record clears imageUrl but keeps icacFile from any
                // earlier load.
                imageUrl = null;
            }
        } else {
            showToast(msg);
            btnOk.setVisibility(View.GONE);
        }

        // icacFile is replaced only by a successful non-null result, so after a failed refresh
        // this check uses the earlier record; with no record at all the waiting text shows and the
        // document rows stay hidden.
        if (icacFile != null && !TextUtils.isEmpty(icacFile.getLotusOriginalFile1())) {
            tvWait.setVisibility(View.GONE);
            layoutIcacFile.setVisibility(View.VISIBLE);
        } else {
            tvWait.setVisibility(View.VISIBLE);
            layoutIcacFile.setVisibility(View.GONE);
        }

    }

    @Override
    public void onFileError(boolean success, String msg) {
        detachView();
        if (success) {
            showToast("廉洁文件提交成功");
            showLoading("");
            presenter.fetchFile(PreferenceUtil.getInstance().getCompanyId());
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onClick(View v) {
        // Nothing responds until a record has loaded.
        if (icacFile == null) return;


        if (v.getId() == R.id.sdv_img_chooser) {
            // Editable statuses pick a new image from the gallery, statuses 3 and 5 open the
            // read-only preview, and other values do nothing.
            switch (icacFile.getLotusFileAuditStatus()) {
                case "1":
                case "2":
                case "4":
                    pickImage(false);
                    break;
                case "5":
                case "3":
                    previewImage();
                    break;
                default:

                    break;
            }
        } else if (v.getId() == R.id.layout_penalty_rules_confirm_pdf) {
            if (icacFile == null || TextUtils.isEmpty(icacFile.getLotusOriginalFile1())) {
                showToast("不存在该文件");
                return;
            }
            // Each row checks its own original file URL and passes fixed title and hint texts to
            // the share screen; only this first document asks the partner to send back a stamped
            // copy.
            ICACFileShareActivity.start(this, icacFile.getLotusOriginalFile1(), "【需回传】公平交易及廉洁处罚细则确认函", "请伙伴务必仔细阅读，打印并盖公章后拍照上传，谢谢");
        } else if (v.getId() == R.id.layout_penalty_rules_pdf) {
            if (icacFile == null || TextUtils.isEmpty(icacFile.getLotusOriginalFile2())) {
                showToast("不存在该文件");
                return;
            }
            ICACFileShareActivity.start(this, icacFile.getLotusOriginalFile2(), "【不用回传】公平交易承诺函", "请伙伴务必仔细阅读，谢谢！");
        } else if (v.getId() == R.id.layout_connected_transaction_pdf) {
            if (icacFile == null || TextUtils.isEmpty(icacFile.getLotusOriginalFile3())) {
                showToast("不存在该文件");
                return;
            }
            ICACFileShareActivity.start(this, icacFile.getLotusOriginalFile3(), "【不用回传】关联交易限制令", "请伙伴务必仔细阅读，谢谢！");
        } else if (v.getId() == R.id.layout_square_deal_pdf) {
            if (icacFile == null || TextUtils.isEmpty(icacFile.getLotusOriginalFile4())) {
                showToast("不存在该文件");
                return;
            }
            ICACFileShareActivity.start(this, icacFile.getLotusOriginalFile4(), "【不用回传】合作伙伴廉洁处罚细则", "请伙伴务必仔细阅读，谢谢！");
        } else if (v.getId() == R.id.btn_ok) {
            // Blocks submit while imageUrl is empty, which includes while an upload is running and
            // after one fails.
            if (TextUtils.isEmpty(imageUrl)) {
                showToast("请选择您想要上传的廉洁文件");
                return;
            }
            showLoading("提交中...");
            presenter.submitFile(imageUrl, PreferenceUtil.getInstance().getCompanyId());
        }
    }

    /**
     * Previews only the current imageUrl; with no URL, the watcher is shown an empty list at
     * position 0.
     */
    public void previewImage() {
        List<Uri> photos = new ArrayList<>();
        List<String> bottomTexts = new ArrayList<>();

        if (!TextUtils.isEmpty(imageUrl)) {
            photos.add(Uri.parse(imageUrl));
            bottomTexts.add("确认稿");
        }

        imageWatcher.show(photos, 0);

    }

    /**
     * 初始化图片预览控件
     */
    private void initImageWatcher() {
        // Offsets the watcher by the status bar height and sets its error image and loader.
        imageWatcher.setTranslucentStatus(StatusBarUtil.getStatusBarHeight(this));
        imageWatcher.setErrorImageRes(R.drawable.error_picture);
        imageWatcher.setLoader(new ImageWatcherLoader());
        imageWatcher.addOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
            @Override
            public void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int state) {
                // State 3 marks the watcher as shown and state 4 as hidden; other states leave the
                // flag unchanged.
                if (state == 3) {
                    isWatcherShowing = true;
                } else if (state == 4) {
                    isWatcherShowing = false;
                }
            }

            @Override
            public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clickView, int position, Uri uri, float progress, int state) {

            }
        });

        StatusBarUtil.applyStatusBarHeight(false, vFit);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and routed through handleBack; other keys get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void handleBack() {
        // While the preview is showing, back goes to the watcher instead of finishing the
        // activity.
        if (isWatcherShowing) {
            imageWatcher.handleBackPressed();
        } else {
            finish();
        }
    }

    @Override
    public ICACFileView getPresenterView() {
        return this;
    }
}
