/*
 * Shows a partner's integrity document screen: it loads the record for the stored user id, shows
 * the current uploaded photo and audit reason, and links to four document files. It also lets the
 * user pick, crop and upload a new photo and then submit its URL. onPermissionsGranted sets up
 * listeners and starts the load; the presenter answers through onIcacFileLoaded and
 * onSubmitResult, and a successful submit starts a fresh load. icacFile and uploadedUrl are the
 * shared state: clicks do nothing until icacFile is set, and the submit button sends whatever
 * uploadedUrl holds, which comes from the loaded record or from a finished upload.
 * imageWatcherShown decides whether Back closes the full-screen preview or the screen.
 */
package com.zallato.partner.home.mine.partners.icac;

import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.ui.RxGalleryListener;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;
import cn.finalteam.rxgalleryfinal.ui.fragment.MediaGridFragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.partners.entity.ICACFileRst;
import com.zallato.partner.pub.BaseActivity;
import com.zallato.partner.pub.BasePresenter;
import com.zallato.partner.pub.BaseView;
import com.zallato.partner.pub.g.FileUtils;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.partner.pub.g.ScreenUtils;
import com.zallato.partner.pub.g.UploadHelper;
import com.zallato.partner.pub.http.UploadResult;
import com.zallato.partner.pub.widget.imagewatcher.ImageWatcher;
import com.zallato.partner.pub.widget.imagewatcher.ImageWatcherLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ICACFileActivity extends BaseActivity implements View.OnClickListener, ICACFileView {
    @Bind(R.id.sdv_img_chooser)
    SimpleDraweeView imgChooser;
    @Bind(R.id.btn_ok)
    Button mBtnOk;
    @Bind(R.id.tv_example)
    TextView mExampleTv;
    @Bind(R.id.v_fit)
    View vFitView;
    @Bind(R.id.v_image_watcher)
    ImageWatcher mImageWatcher;
    @Bind(R.id.iv_default_camera)
    ImageView mDefaultCamera;
    @Bind(R.id.layout_icac_file)
    View mICACFileView;
    @Bind(R.id.layout_penalty_rules_confirm_pdf)
    View mPenaltyRulesConfirmView;
    @Bind(R.id.layout_penalty_rules_pdf)
    View mPenaltyRulesView;
    @Bind(R.id.layout_connected_transaction_pdf)
    View mConnectedTransactionView;
    @Bind(R.id.layout_square_deal_pdf)
    View mSquareDealView;
    @Bind(R.id.layout_audit_reply)
    View mAudioReplyView;
    @Bind(R.id.tv_audit_reply)
    TextView mAudioReplyTv;
    @Bind(R.id.tv_wait)
    TextView mWaitTv;

    /**
     * Last record from a successful load with a non-null result; a failed or empty later load
     * leaves the previous value in place.
     */
    private ICACFileRst icacFile;
    /**
     * The URL that btn_ok submits; it is set from the loaded record or an upload result, and
     * cleared when a new crop starts.
     */
    private String uploadedUrl = null;
    /**
     * Tracks whether the full-screen image viewer is open, driven by its page-change callback.
     */
    private boolean imageWatcherShown;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_icacfile;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    public BaseView createView() {
        // createView and createPresenter go through getView and createPresenter2, which return
        // this activity and a new ICACFilePresenter; the casts to ICACFilePresenter elsewhere rely
        // on the latter.
        return getView();
    }
    public ICACFileView getView() {
        return this;
    }
    @Override
    public BasePresenter createPresenter() {
        return createPresenter2();
    }

    public ICACFilePresenter createPresenter2() {
        return new ICACFilePresenter();
    }
    @Override
    protected String[] getRequiredPermissions() {
        // An empty array lists no runtime permissions for this screen.
        return new String[0];
    }

    @Override
    protected void onPermissionsGranted() {
        setToolbarTitle("廉政文件");
        initImageWatcher();
        mPenaltyRulesConfirmView.setOnClickListener(this);
        mPenaltyRulesView.setOnClickListener(this);
        mConnectedTransactionView.setOnClickListener(this);
        mSquareDealView.setOnClickListener(this);
        imgChooser.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);

        // The submit button, document block and camera placeholder stay hidden until
        // onIcacFileLoaded sets their state from the server record, and the loading indicator
        // stays up until that callback dismisses it.
        mBtnOk.setVisibility(View.GONE);
        mICACFileView.setVisibility(View.GONE);
        mDefaultCamera.setVisibility(View.GONE);
        showLoading("");
        ((ICACFilePresenter)presenter).loadIcacFile(PreferenceUtil.getInstance().getUserId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void openImagePicker(boolean enableCamera){
        // The image store and crop directories are static settings on MediaGridFragment, so they
        // are set before each picker is opened.
        MediaGridFragment.setImageStoreDir(FileUtils.getImageStoreDir());
        MediaGridFragment.setImageStoreCropDir(FileUtils.getImageCropDir());
        // Single selection with cropping, with the crop bitmap capped at 800; every call in this
        // file passes false, so the gallery opens rather than the camera.
        RxGalleryFinal imagePicker = RxGalleryFinal.with(this)
                .image()
                .radio()
                .crop()
                .cropMaxBitmapSize(800)
                .imageLoader(ImageLoaderType.GLIDE);
        if (enableCamera) {
            imagePicker.openCamera();
        } else {
            imagePicker.openGallery();
        }
        // The listener is set on the RxGalleryListener singleton, so each call replaces the one
        // registered by an earlier call.
        RxGalleryListener.getInstance().setRadioImageCheckedListener(new IRadioImageCheckedListener() {
            @Override
            public boolean isActivityFinish() {
                return true;
            }

            @Override
            public void cropAfter(Object resultList) {
                // With radio and crop selected, the result is cast to the cropped File.
                final File file = (File) resultList;
                // The local image is shown before the upload finishes. uploadedUrl is cleared here
                // and set again only when the upload succeeds.
                uploadedUrl = null;
                imgChooser.setImageURI(FileUtils.toUri(file));
                mDefaultCamera.setVisibility(View.GONE);
                showLoading("");
                // If the upload fails, uploadedUrl stays null, so btn_ok refuses to submit even
                // though a photo is on screen and even if the record held an earlier image.
                UploadHelper.getInstance().upload(file, new UploadHelper.UploadCallback() {
                    @Override
                    public void onSuccess(String response, String message) {
                        try {
                            // A parse exception falls through to onFailure, which shows the
                            // failure toast and dismisses the loading indicator.
                            final UploadResult uploadResult = new Gson().fromJson(response, UploadResult.class);
                            // UI updates and the uploadedUrl write are posted with runOnUiThread,
                            // so they run on the main thread whichever thread calls this callback.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoading();
                                    // Only a result marked success with non-empty data counts; for
                                    // example, a success flag with empty data still shows the
                                    // failure toast and leaves uploadedUrl null.
                                    if (uploadResult != null && uploadResult.isSuccess() && !TextUtils.isEmpty(uploadResult.getData())) {
                                        uploadedUrl = uploadResult.getData();
                                        showToast("上传成功");
                                    }else {
                                        showToast("上传失败");
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            onFailure();
                        }
                    }

                    @Override
                    public void onFailure() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("上传失败");
                                dismissLoading();
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void onIcacFileLoaded(boolean success, ICACFileRst icacFileRst, String message) {
       // Record fields drive the image, placeholder, audit reason and submit button; the block
       // after this if/else then runs for every outcome.
       dismissLoading();
       if (success) {
           if (null != icacFileRst) {
               icacFile = icacFileRst;
               // The stored image URL becomes the submittable value, so pressing btn_ok without
               // picking a new photo resubmits it.
               uploadedUrl = icacFileRst.getLotusFileImage();
               if (!TextUtils.isEmpty(uploadedUrl)) {
                   imgChooser.setImageURI(uploadedUrl);
                   mDefaultCamera.setVisibility(View.GONE);
               }else {
                   mDefaultCamera.setVisibility(View.VISIBLE);
               }
               if (TextUtils.isEmpty(icacFile.getLotusFileAuditReason())) {
                   mAudioReplyView.setVisibility(View.GONE);
               }else {
                   mAudioReplyView.setVisibility(View.VISIBLE);
                   mAudioReplyTv.setText(icacFile.getLotusFileAuditReason());
               }
               //1、2、4 可上传；3、5 仅可查看
               switch (icacFile.getLotusFileAuditStatus()) {
                   case "1":
                       mBtnOk.setVisibility(View.VISIBLE);
                       break;
                   case "2":
                       mBtnOk.setVisibility(View.VISIBLE);
                       break;
                   case "3":
                       mBtnOk.setVisibility(View.GONE);
                       break;
                   case "4":
                       mBtnOk.setVisibility(View.VISIBLE);
                       break;
                   case "5":
                       mBtnOk.setVisibility(View.GONE);
                       break;
               }
           }else {
               // A successful response without a record clears uploadedUrl but keeps any earlier
               // icacFile.
               uploadedUrl = null;
           }

       }else {
           showToast(message);
           mBtnOk.setVisibility(View.GONE);

       }
        // The document block needs the first original file; without it, for example after a first
        // load that failed, the waiting text is shown instead.
        if (null == icacFile || TextUtils.isEmpty(icacFile.getLotusOriginalFile1())) {
            mICACFileView.setVisibility(View.GONE);
            mWaitTv.setVisibility(View.VISIBLE);
        }else {
            mICACFileView.setVisibility(View.VISIBLE);
            mWaitTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSubmitResult(boolean success, String message) {
        // On success the screen reloads, so button visibility and the image follow the new audit
        // status returned by the server.
        dismissLoading();
        if (success) {
            showToast("廉政文件提交成功");
            showLoading("");
            ((ICACFilePresenter)presenter).loadIcacFile(PreferenceUtil.getInstance().getUserId());
        }else {
            showToast(message);
        }
    }

    @Override
    public void onClick(View view){
        // Clicks are ignored until a load has stored a record, and this also covers the image
        // picker and the submit button.
        if (null == icacFile) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_penalty_rules_confirm_pdf:
                // Each document row checks its own file field and opens ICACFileShareActivity with
                // a fixed title and note for that document.
                if (null == icacFile || TextUtils.isEmpty(icacFile.getLotusOriginalFile1())) {
                    showToast("不存在该文件");
                    return;
                }
                ICACFileShareActivity.start(this , icacFile.getLotusOriginalFile1(), "【需回传】公平交易及廉政处罚细则确认函","请伙伴务必仔细阅读，打印并盖公章后拍照上传，谢谢");
                break;
            case R.id.layout_penalty_rules_pdf:
                if (null == icacFile || TextUtils.isEmpty(icacFile.getLotusOriginalFile2())) {
                    showToast("不存在该文件");
                    return;
                }
                ICACFileShareActivity.start(this , icacFile.getLotusOriginalFile2(), "【不用回传】合作伙伴廉政处罚细则","请伙伴务必仔细阅读，谢谢！");
                break;
            case R.id.layout_connected_transaction_pdf:
                if (null == icacFile || TextUtils.isEmpty(icacFile.getLotusOriginalFile3())) {
                    showToast("不存在该文件");
                    return;
                }
                ICACFileShareActivity.start(this , icacFile.getLotusOriginalFile3(), "【不用回传】关联交易限制令","请伙伴务必仔细阅读，谢谢！");
                break;
            case R.id.layout_square_deal_pdf:
                if (null == icacFile || TextUtils.isEmpty(icacFile.getLotusOriginalFile4())) {
                    showToast("不存在该文件");
                    return;
                }
                ICACFileShareActivity.start(this , icacFile.getLotusOriginalFile4(), "【不用回传】公平交易承诺函","请伙伴务必仔细阅读，谢谢！");
                break;
            case R.id.sdv_img_chooser:
                //1、2、4 可上传；3、5 仅可查看
                switch (icacFile.getLotusFileAuditStatus()) {
                    case "1":
                        openImagePicker(false);
                        break;
                    case "2":
                        openImagePicker(false);
                        break;
                    case "3":
                        showImagePreview();
                        break;
                    case "4":
                        openImagePicker(false);
                        break;
                    case "5":
                        showImagePreview();
                        break;
                }

                break;
            case  R.id.btn_ok:
                // uploadedUrl is empty when nothing was loaded or when the latest upload has not
                // succeeded.
                if (TextUtils.isEmpty(uploadedUrl)) {
                    showToast("请选择您想要上传的廉政文件");
                }else {
                    showLoading("提交中...");
                    ((ICACFilePresenter)presenter).submitIcacFile(uploadedUrl, PreferenceUtil.getInstance().getUserId());
                }
                break;
        }

    }

    public void showImagePreview() {
        List<Uri> uris = new ArrayList<Uri>();
        List<String> list = new ArrayList<String>();

        // With no URL the viewer is opened on an empty list at position 0.
        if(!TextUtils.isEmpty(uploadedUrl)) {
            uris.add(Uri.parse(uploadedUrl));
            list.add("确认稿");
        }
        mImageWatcher.show(uris , 0
        );
    }

    /**
     * Called once from onPermissionsGranted before any preview can open, so the loader, error
     * image and listener are ready when showImagePreview runs.
     */
    private void initImageWatcher() {
        mImageWatcher.setTranslucentStatus(ScreenUtils.getStatusBarHeight(this));
        mImageWatcher.setErrorImageRes(R.mipmap.error_picture);
        mImageWatcher.setLoader(new ImageWatcherLoader());
        mImageWatcher.addPageChangeListener(new ImageWatcher.PageChangeListener() {
            @Override
            public void onPageChanged(ImageWatcher imageWatcher, int position, Uri uri, int animateFrom) {
                // 3: shown, 4: hidden
                if (animateFrom == 3) {
                    imageWatcherShown = true;
                } else if (animateFrom == 4) {
                    imageWatcherShown = false;
                }
            }
            // Scroll movement is not used; only the open and close events matter.
            @Override
            public void onPageScrolled(ImageWatcher imageWatcher, ImageView view, int position, Uri uri, float distance, int moveFrom) {

            }
        });
        ScreenUtils.fitStatusBar(false, vFitView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, so the base class never sees it; handleBackPress chooses
        // between closing the viewer and finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void handleBackPress() {
        // The flag comes from onPageChanged, so Back goes to the viewer only after it has reported
        // being shown with animateFrom 3.
        if (imageWatcherShown) {
            mImageWatcher.handleBackPressed();
        } else {
            finish();
        }
    }

}
