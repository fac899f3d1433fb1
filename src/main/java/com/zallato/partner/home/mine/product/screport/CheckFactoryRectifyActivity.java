/*
 * Shows a factory-audit rectification screen. It loads rectify info through the presenter, lists
 * it in a RecyclerView with a sticky-header decoration, and lets the user attach receipt photos
 * per detail row and submit them. Adding photos starts a background thread that uploads pending
 * local images for every detail row while the picker opens; picked or cropped images then go back
 * to the adapter at itemPosition. Submit hands the adapter's merged reports and the shared entity
 * list to the presenter, which locks that list the same way the upload thread does. On success it
 * posts a refresh event and closes; back presses close the image watcher first while it is
 * showing.
 */
package com.zallato.partner.home.mine.product.screport;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.http.UploadResult;
import com.zallato.core.widget.imagewatcher.ImageWatcher;
import com.zallato.core.widget.imagewatcher.SimpleImageLoader;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.product.screport.adapter.SecReportDetailAdapter;
import com.zallato.partner.home.mine.product.screport.entity.CFFeedbackSecInfoBean;
import com.zallato.partner.home.mine.product.screport.entity.CFFeedbackSubmitBean;
import com.zallato.partner.home.mine.product.screport.entity.DetailsEntity;
import com.zallato.partner.home.mine.product.screport.entity.RectifyEntity;
import com.zallato.partner.home.mine.product.screport.widget.StickyHeaderDecoration;
import com.zallato.partner.pub.PartnerApplication;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.upload.BatchUploader;
import com.zallato.partner.pub.util.DebouncedClickListener;
import com.zallato.partner.pub.util.DialogUtil;
import com.zallato.partner.pub.util.PhotoUtil;
import com.zallato.partner.pub.util.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
* Description: 审厂反馈
*/

public class CheckFactoryRectifyActivity extends IBaseActivity
        implements CheckFactoryRectifyView {

    /**
     * Set from the loaded info in showSecInfo. The submit button gets its listener only there, so
     * a submit always carries a loaded id.
     */
    private int feedbackId;

    @Bind(R.id.btnCompleteSecondCheck)
    Button btnCompleteSecondCheck;
    @Bind(R.id.common_toolbar)
    LinearLayout commonToolbar;
    @Bind(R.id.cvBottomBtnView)
    CardView cvBottomBtnView;
    @Bind(R.id.v_image_watcher)
    ImageWatcher mImageWatcher;
    @Bind(R.id.rvFeedbackResults)
    RecyclerView mRecyclerView;
    @Bind(R.id.tvRectifyCompleteDate)
    TextView tvRectifyCompleteDate;

    @Bind(R.id.v_fit)
    View vFitView;

    private SecReportDetailAdapter adapter;

    /**
     * Kept from the capture callback until onActivityResult crops the shot; photoFile must exist
     * for the crop to start.
     */
    public Uri photoUri;
    private File photoFile;

    /**
     * onActivityResult reads REQUEST_CAMERA as the capture result and starts the crop under
     * REQUEST_GALLERY, so cropped images arrive under the second code.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;

    private static final String CAMERA_PERMISSION = Manifest.permission.CAMERA;
    private static final String READ_STORAGE_PERMISSION = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final String WRITE_STORAGE_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * Holds the capture path, then is replaced by the path the crop returns; a null or empty value
     * skips appending.
     */
    public String photoPath = "";
    /**
     * Adapter position of the row that picked or cropped images are appended to; set in
     * openImagePicker.
     */
    private int                     itemPosition;
    private CFFeedbackSecInfoBean   secInfo;
    /**
     * Shared with the presenter at submit time and used as the lock by the upload thread, so both
     * sides must work on the same list object.
     */
    private List<RectifyEntity>     rectifyEntities;
    /**
     * While true, back presses go to the image watcher instead of closing the screen.
     */
    private boolean                 imageWatcherVisible;
    private String productGuid;
    private String partnerId;
    /**
     * Read-only display: the adapter receives it and the submit bar is hidden.
     */
    private boolean viewMode;
    private String remark;

    @Override
    public BasePresenter createPresenter() {
        // Every presenter call in this class casts to CheckFactoryRectifyPresenter, so this must
        // keep returning that type.
        return newRectifyPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return getView();
    }

    @Override
    protected void onReady() {
        setToolbarTitle("审厂反馈");
        initBackButton();
        initImageWatcher();

        // The partner id comes from the application-wide current partner, not from the intent.
        partnerId = PartnerApplication.instance().getCurPartnerId();

        // Without an intent both keep their defaults: a null productGuid and editable mode.
        if (getIntent() != null){
            productGuid = getIntent().getStringExtra("productGuid");
            viewMode = getIntent().getBooleanExtra("isViewMode", false);
        }

        /** 根据 productGuid 是否为空选择加载方式 */
        if (TextUtils.isEmpty(productGuid))
            ((CheckFactoryRectifyPresenter) presenter).loadRectifyInfo(partnerId);
        else
            ((CheckFactoryRectifyPresenter) presenter).requestRectifyInfo(partnerId, productGuid);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_check_factory_rectify;
    }

    @Override protected int getPermissionRequestCode() {
        return 1;
    }

    @Override
    public void showSecInfo(boolean success, String message, CFFeedbackSecInfoBean bean) {
        // Success stores the info and builds the list. Failure shows the message and closes the
        // screen, since there is nothing to edit.
        if (success){
            secInfo = bean;
            feedbackId = bean.getId();
            /** 显示 计划完成时间 */
            if (!TextUtils.isEmpty(secInfo.getPlanFinishTime())){
                String planFinishTime = secInfo.getPlanFinishTime();
                // Keeps the text before the last space; for example, "day time" becomes "day".
                String finishTimeText = !TextUtils.isEmpty(planFinishTime) ? planFinishTime.substring(0,planFinishTime.lastIndexOf(" ")) : "待定";
                String rectifyCompleteDateText = getString(R.string.string_value_cf_rectify_finish_date, finishTimeText);
                tvRectifyCompleteDate.setText(rectifyCompleteDateText);
            }

            /** 再检整改反馈 */
            initRecyclerView();
            btnCompleteSecondCheck.setOnClickListener(new DebouncedClickListener() {
                @Override protected void onDebouncedClick(View v) {
                    submitRectify();
                }
            });
            // The bottom submit bar shows only when not in view mode.
            if (!viewMode)
                cvBottomBtnView.setVisibility(View.VISIBLE);
            else
                cvBottomBtnView.setVisibility(View.GONE);
        }else{
            showToast(message);
            finish();
        }
    }

    private void initRecyclerView() {
        // The adapter is built from secInfo, so this runs only after a successful load.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new SecReportDetailAdapter(this, secInfo, viewMode);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new StickyHeaderDecoration(0));
        // Starts as the adapter's own list; the photo callback replaces it with the list it passes
        // in.
        rectifyEntities = adapter.getEntities();
        adapter.setPhotoListener(new SecReportDetailAdapter.OnSecPhotoActionListener() {
            @Override
            public void onSecPhotoAction(int adapterPosition, RectifyEntity entity, int photoType, List<String> imageList, int position, List<RectifyEntity> entities) {
                // Item type 3 rows hold editable receipts: photoType 1 adds images, and other
                // photo types open the tapped image. Rows of any other item type preview their
                // factory file URL instead.
                if (entity.getItemType() == 3) {
                    /** 反馈图片 */
                    if (photoType == 1) {
                        /** 新增图片 */
                        rectifyEntities = entities;
                        // Uploads run off the main thread because BatchUploader.uploadAll returns
                        // only when all uploads finish. The thread runs while the picker opened
                        // right after is showing; that picker allows 8 minus the row's current
                        // URLs, so 3 URLs leave room for 5.
                        new Thread(){
                            @Override
                            public void run() {
                                // One upload at a time: submitRectify and appendReceipts lock the list too.
                                synchronized (entities) {
                                    // Visits every second entry starting at index 1; with four
                                    // entries, i is 2 then 4, reading indices 1 and 3.
                                    for (int i = 2; i < entities.size() + 2 ; i = i + 2) {
                                        if (entities.get(i - 1).getDetailsEntity().isUpload()){
                                            DetailsEntity detailsEntity = entities.get(i - 1).getDetailsEntity();
                                            // Only rows still marked pending with a non-empty
                                            // receipt list are uploaded; finished rows keep their
                                            // URLs.
                                            if (detailsEntity != null && detailsEntity.isUpload() && detailsEntity.getReceipt() != null && detailsEntity.getReceipt().size() > 0){
                                                uploadReceipts(entities, detailsEntity.getReceipt(), i - 1);
                                            }
                                        }
                                    }
                                }
                            }
                        }.start();
                        ((CheckFactoryRectifyPresenter) presenter).openImagePicker(adapterPosition,8 - entity.getDetailsEntity().getReceiptUrl().size());
                    } else {
                        /** 查看图片 */
                        ((CheckFactoryRectifyPresenter) presenter).showImages(imageList, position);
                    }
                }else {
                    /** 厂商上传图片查看大图功能 */
                    ((CheckFactoryRectifyPresenter) presenter).previewImage(entity.getCheckFactoryFileUrl());
                }
            }
        });
    }

    /** 上传照片 */
    private void uploadReceipts(List<RectifyEntity> mEntities, List<String> mEntityReceipt, int position) {
        // Splits the receipts into remote URLs, which are kept as they are, and local paths to
        // upload. It then writes the combined URLs onto the row at position.
        List<String> imgUrlReceipt = new ArrayList<>();
        List<String>  imgPathReceipt = new ArrayList<>();
        for (int i = 0; i < mEntityReceipt.size(); i++) {
            if (!mEntityReceipt.get(i).contains("http") && !mEntityReceipt.get(i).contains("https")) {
                imgPathReceipt.add(mEntityReceipt.get(i));
            } else {
                imgUrlReceipt.add(mEntityReceipt.get(i));
            }
        }

        if (imgPathReceipt.size() > 0) {
            BatchUploader batchUploader = new BatchUploader(imgPathReceipt);
            // uploadAll returns only after every upload, so this blocks the upload thread;
            // uploaded URLs are appended after the kept remote ones.
            List<UploadResult> b = batchUploader.uploadAll();
            // Null or empty results are dropped, so the URL list can end up shorter than the
            // receipt list; the row then stays pending and the next pass uploads it again.
            for (int j = 0; j < b.size(); j++) {
                // 判断返回结果是否为空
                if (b.get(j) != null && !TextUtils.isEmpty(b.get(j).getData())){
                    imgUrlReceipt.add(b.get(j).getData());
                }
            }
        }

        // Only the entry at position changes. It stays pending upload only when an upload failed,
        // and its URLs are replaced.
        for (int i = 0; i < mEntities.size(); i++) {
            // When position lies outside the list, no row is written.
            if (i == position) {
                mEntities.get(position).getDetailsEntity().setUpload(imgUrlReceipt.size() < mEntityReceipt.size());
                mEntities.get(position).getDetailsEntity().setReceiptUrl(imgUrlReceipt);
            }
        }
    }

    /**
     * Also used by createPresenter; each call returns a new presenter.
     */
    public CheckFactoryRectifyPresenter newRectifyPresenter() {
        return new CheckFactoryRectifyPresenter();
    }


    /**
     * The presenter uses the merged reports for validation and rectifyEntities to build the
     * receipt JSON.
     */
    private void submitRectify() {
        ((CheckFactoryRectifyPresenter) presenter).submitRectify(feedbackId, adapter.getMergedReports(), rectifyEntities);
    }

    public CheckFactoryRectifyView getView() {
        return this;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[]{CAMERA_PERMISSION, READ_STORAGE_PERMISSION, WRITE_STORAGE_PERMISSION};
    }
    @Override
    public void openImagePicker(int position, int count) {
        // itemPosition is saved before the chooser opens because the camera path reports back
        // through onActivityResult, which does not receive the position.
        itemPosition = position;
        DialogUtil.showPhotoChooser(this, 1, new DialogUtil.PickResultListener() {
            @Override
            public void onImagesPicked(List<String> photoPaths) {
                // Picked gallery images go straight to the row; captured photos instead wait for
                // the crop result.
                adapter.appendReceipts(itemPosition, photoPaths);
            }

            @Override
            public void onImageCaptured(File photoFile, String photoPath, Uri photoUri) {
                // The photo is only stored here; it reaches the row after the camera and crop
                // results come back through onActivityResult.
                CheckFactoryRectifyActivity.this.photoFile = photoFile;
                CheckFactoryRectifyActivity.this.photoPath = photoPath;
                CheckFactoryRectifyActivity.this.photoUri = photoUri;
            }
        }, count);
    }
    @Override
    public void previewImage(String imgUrl) {
        // A single URL is shown on its own, starting at index 0.
        List<Uri> imgList = new ArrayList<>();
        imgList.add(Uri.parse(imgUrl));
        mImageWatcher.show(imgList, 0);
    }

    @Override
    public void showImages(List<String> imgsList, int position) {
        List<Uri> imgList = new ArrayList<>();
        for (int i = 0; i < imgsList.size(); i++) {
            Uri imgUri = !imgsList.get(i).contains("http") && !imgsList.get(i).contains("https") ? Uri.parse("file://" + imgsList.get(i)) : Uri.parse(imgsList.get(i));
            imgList.add(imgUri);
        }
        mImageWatcher.show(imgList, position);
    }

    @Override
    public void onSubmitResult(boolean success, String message, CFFeedbackSubmitBean bean) {
        if (success) {
            /** 通知列表刷新 */
            EventBus.getDefault().post("EVENT_REFRESH_PRODUCT_LIST_SUCCESS");
            showToast("提交成功");
            finish();
        } else {
            // Failures keep the screen open so the user can correct the rows and submit again.
            showToast(message);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case REQUEST_CAMERA:
                // Any camera result with an existing file starts a crop, whatever the resultCode;
                // the crop's returned path replaces photoPath.
                if (photoFile != null && photoFile.exists()){
                    photoPath = PhotoUtil.cropImage(CheckFactoryRectifyActivity.this, photoUri, REQUEST_GALLERY);
                }
                break;
            case REQUEST_GALLERY:
                // Appends the cropped photo only when the crop succeeded, returned an Intent and
                // photoPath is set. The image goes to the itemPosition saved by the last picker
                // open.
                if (resultCode==RESULT_OK) {
                    if (data != null && photoPath != null && photoPath.length() != 0) {
                        List<String> imgsList = new ArrayList<>();
                        imgsList.add(photoPath);
                        adapter.appendReceipts(itemPosition, imgsList);
                    }
                }
                break;
        }
    }

    private void initImageWatcher() {
        // Offsets the watcher by the status bar height and sets its loader and error image before
        // any image is shown.
        mImageWatcher.setTranslucentStatus(ViewUtils.getStatusBarHeight(this));
        mImageWatcher.setErrorImageRes(R.mipmap.error_picture);
        mImageWatcher.setLoader(new SimpleImageLoader());
        mImageWatcher.addOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
            @Override
            public void onStateChanged(ImageWatcher iw, int position, Uri uri, int transType) {
                // imageWatcherVisible becomes true on state type 3 and false on type 4; other
                // types leave it unchanged.
                if (transType == 3)
                    imageWatcherVisible = true;
                else if (transType == 4)
                    imageWatcherVisible = false;
            }

            @Override
            public void onStateChangeUpdate(ImageWatcher iw, ImageView imageView, int position, Uri uri, float range, int type) {

            }
        });
        ViewUtils.setViewVisible(false, vFitView);
    }

    private void initBackButton() {
        // The toolbar back icon takes the same route as the hardware back key.
        toolbarLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });
    }

    private void handleBack() {
        if (imageWatcherVisible) mImageWatcher.handleBackPressed();
        else finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            // Returning true consumes the key, so the default handling does not also close the
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
