/*
 * Collects a report: the user picks a category and a department from lists fetched on first tap,
 * fills in the object, title and content, and attaches images. Each image is picked from the
 * gallery, uploaded at once and kept as a URL in a three-column grid that ends with an add tile.
 * Submit validates the fields, joins the image URLs with commas and calls one of two presenter
 * methods, chosen by the isAnonymous extra. The presenter answers through the ReportView
 * callbacks, each of which calls detachView first. A query-code dialog can save a snapshot of
 * itself to the gallery and then move to the success screen.
 */
package com.zallato.lotusCloud.module.report;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.ColorInt;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.ui.fragment.MediaGridFragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.util.CommonUtils2;
import com.zallato.partner.pub.util.FileUtils;
import com.zallato.core.util.ImageUploader;
import com.zallato.core.http.UploadResult;
import com.zallato.lotusCloud.R;
import com.zallato.lotusCloud.module.report.detail.ReportDetailActivity;
import com.zallato.lotusCloud.module.report.list.ReportListActivity;
import com.zallato.lotusCloud.module.report.pojo.DepartmentCategoryPoJo;
import com.zallato.lotusCloud.module.report.pojo.ReportDetailPoJo;
import com.zallato.lotusCloud.module.report.search.ReportSearchActivity;
import com.zallato.lotusCloud.module.report.submit.SubmitSuccessActivity;
import com.zallato.lotusCloud.pub.AppConfig;
import com.zallato.lotusCloud.pub.adapter.FileAdapter;
import com.zallato.lotusCloud.pub.base.BaseActivity;
import com.zallato.lotusCloud.pub.bean.FileBean;
import com.zallato.lotusCloud.pub.imagebrowse.ImageBean;
import com.zallato.lotusCloud.pub.imagebrowse.ImageBrowseActivity;
import com.zallato.lotusCloud.pub.widget.ResearchCodeDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 廉洁举报
 */
@Route(path = "/lotus/report", name = "廉洁举报")
public class ReportActivity extends BaseActivity implements View.OnClickListener, ReportView {

    /**
     * These view references are set in onReady. Clicks on the two picker rows and the submit
     * button all go to onClick.
     */
    TextView categoryPrompt;
    TextView departmentPrompt;
    Button submitButton;
    EditText objectEdit;
    EditText titleEdit;
    EditText contentEdit;
    RelativeLayout departmentLayout;
    RelativeLayout categoryLayout;

    private boolean loadingFlag;
    /**
     * Read from the isAnonymous extra. It chooses the toolbar title and shortcut, is passed to
     * loadCategories, and selects submitReport or submitReportVariant.
     */
    private boolean isAnonymous;

    /**
     * The last picked positions, used to preselect each picker the next time it opens. Each is
     * checked against the list size first, so a shorter reloaded list falls back to index 0.
     */
    private int categoryIndex;
    private int departmentIndex;
    /**
     * Both stay null until the user picks an item, and submission is refused while either one is
     * null.
     */
    private DepartmentCategoryPoJo selectedDepartment;
    private DepartmentCategoryPoJo selectedCategory;
    /**
     * onCategoryOptionsLoaded replaces these lists wholesale, possibly with null. onClick fetches
     * a list again whenever it is null or empty.
     */
    private List<DepartmentCategoryPoJo> departmentList = new ArrayList<>();
    private List<DepartmentCategoryPoJo> categoryList = new ArrayList<>();
    /**
     * Holds the value from CommonUtils2.getThemeColor. That value is used for every colored part
     * of both pickers.
     */
    @ColorInt
    private int statusBarHeight;
    /**
     * The root view of the query-code dialog. It is rendered to a bitmap and saved when the
     * dialog's OK button is pressed.
     */
    private View captureView;
    /**
     * Holds FileBean items: uploaded images carrying their URL, plus one item with isAdd true that
     * opens the gallery.
     */
    private FileAdapter imageAdapter;
    /**
     * Created only on the first successful onQueryCodeReceived. A later success finds it set and
     * shows nothing new.
     */
    private ResearchCodeDialog queryCodeDialog;
    private String cachedText;



    /**
     * Returns a new presenter on every call, and createPresenter is the caller.
     */
    public ReportPresenter getReportPresenter() {
        return new ReportPresenter();
    }

    public ReportView getReportView() {
        return this;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lotus_activity_report;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    protected boolean isTranslucentStatusBar() {
        return true;
    }

    @Override
    protected void onReady() {
        categoryPrompt = (TextView) findViewById(R.id.tv_category_prompt);
        departmentPrompt = (TextView) findViewById(R.id.tv_department_prompt);
        submitButton = (Button) findViewById(R.id.btn_report);
        objectEdit = (EditText) findViewById(R.id.edit_report_object);
        titleEdit = (EditText) findViewById(R.id.edit_report_title);
        contentEdit = (EditText) findViewById(R.id.edit_report_content);
        departmentLayout = (RelativeLayout) findViewById(R.id.rl_report_department);
        categoryLayout = (RelativeLayout) findViewById(R.id.rl_category);
        submitButton.setOnClickListener(this);

        Intent intent = getIntent();
        // The extra is read only when the intent carries extras. Without them isAnonymous keeps
        // its default false.
        if (intent != null && intent.getExtras() != null) {
            isAnonymous = intent.getBooleanExtra("isAnonymous", false);
        }
        // Fetched once here and reused by every picker built later.
        statusBarHeight = CommonUtils2.getThemeColor(this);

        if (isAnonymous) {
            // The anonymous mode's shortcut opens the report search, where a report is looked up
            // by its query code.
            setToolbarTitle("匿名举报");
            setToolbarRightText("举报查询");
            setToolbarRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReportSearchActivity.start((Context) ReportActivity.this);
                }
            });
        } else {
            // A named report gets a shortcut to the report list instead.
            setToolbarTitle("廉洁举报");
            setToolbarRightText("举报列表");
            setToolbarRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReportListActivity.start((Context) ReportActivity.this);
                }
            });
        }
        categoryLayout.setOnClickListener(this);
        departmentLayout.setOnClickListener(this);
        // The adapter starts empty. The add tile is added at the end of onReady, after the click
        // listener is in place.
        imageAdapter = new FileAdapter(null, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The remove icon on an item drops it. A tap on the item body opens the gallery
                // for the add tile and the image viewer for an uploaded image.
                if (view.getId() == R.id.iv_sub) {
                    imageAdapter.remove(position);
                } else if (view.getId() == R.id.cl_img) {
                    if (imageAdapter.getData().get(position).isAdd()) {
                        // The gallery's cache and crop directories are set again before each open.
                        MediaGridFragment.setImageStoreDir(FileUtils.getImageCachePath());
                        MediaGridFragment.setImageStoreCropDir(FileUtils.getPicturesPath());
                        // Single-image selection. The chosen file's original path is uploaded as
                        // soon as the gallery reports it.
                        RxGalleryFinal.with(ReportActivity.this)
                                .image()
                                .radio()
                                .imageLoader(ImageLoaderType.GLIDE)
                                .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
                                    @Override
                                    protected void onEvent(ImageRadioResultEvent e) throws Exception {
                                        String path = e.getResult().getOriginalPath();
                                        File file = new File(path);
                                        // The loading state shown here ends through detachView on
                                        // success, on failure and when parsing throws.
                                        showLoading("图片上传中...");

                                        ImageUploader.getInstance(AppConfig.getInstance().getAppVersion())
                                                .uploadReport(file, new ImageUploader.UploadListener() {
                                                    @Override
                                                    public void onUploadSucceeded(final String filePath, String url) {
                                                        // The listener is called on a background thread; the views are changed on the UI thread.
                                                        runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                        try {
                                                            // The uploader's first argument is parsed as JSON
                                                            // into UploadResult, and its data string is stored
                                                            // as the image address.
                                                            UploadResult result = new Gson().fromJson(filePath, UploadResult.class);
                                                            detachView();
                                                            if (result != null) {
                                                                if (result.isSuccess() && !TextUtils.isEmpty(result.getData())) {
                                                                    // Drops the trailing add tile, appends the new
                                                                    // image, then re-appends a fresh add tile so that it
                                                                    // stays last. For example, [img1, add] becomes
                                                                    // [img1, img2, add]. This relies on the last item
                                                                    // being the add tile.
                                                                    imageAdapter.getData().remove(imageAdapter.getData().size() - 1);
                                                                    imageAdapter.getData().add(new FileBean(result.getData(), false, true));
                                                                    imageAdapter.getData().add(new FileBean("", true, false));
                                                                    imageAdapter.notifyDataSetChanged();
                                                                } else {
                                                                    showToast("上传失败");
                                                                }
                                                            } else {
                                                                showToast("上传失败");
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                            onUploadFailed();
                                                        }
                                                        }
                                                        });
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
                                }).openGallery();
                    } else {
                        // With more than one item there is at least one image. The viewer receives
                        // images only, but position counts every item, so the two line up while
                        // the add tile stays last. For example, tapping img2 in [img1, img2, add]
                        // opens index 1.
                        if (imageAdapter.getData().size() > 1) {
                            ArrayList<ImageBean> urls = new ArrayList<>();
                            for (FileBean item : imageAdapter.getData()) {
                                if (!item.isAdd()) {
                                    urls.add(new ImageBean(item.getImg()));
                                }
                            }
                            ImageBrowseActivity.start(ReportActivity.this, position, urls);
                        }
                    }
                }
            }
        });
        // The first add tile, so the grid always shows an entry for picking an image.
        imageAdapter.addData(new FileBean("", true, false));
    }


    @Override
    public BasePresenter createPresenter() {
        return getReportPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return getReportView();
    }

    /**
     * Result of loadCategories. isDepartment decides which cached list dataList replaces. The
     * picker opens only when the new list is non-empty, and on failure msg is toasted while the
     * cached list is kept.
     */
    @Override
    public void onCategoryOptionsLoaded(boolean success, boolean isDepartment, List<DepartmentCategoryPoJo> dataList, String msg) {
        detachView();
        if (success) {
            if (isDepartment) {
                this.departmentList = dataList;
                if (this.departmentList != null && this.departmentList.size() > 0) {
                    showDepartmentPicker(this.departmentList);
                }
            } else { // 举报类别
                this.categoryList = dataList;
                if (this.categoryList != null && this.categoryList.size() > 0) {
                    showCategoryPicker(this.categoryList);
                }
            }
        } else {
            showToast(msg);
        }
    }
    /**
     * On success, detail must be non-null because its query code is read at once. The dialog's OK
     * button runs the permission request, the snapshot, the save and the navigation, in that
     * order.
     */
    @Override
    public void onQueryCodeReceived(boolean success, final ReportDetailPoJo detail, String msg) {
        detachView();
        if (success) {
            if (queryCodeDialog == null) {
                queryCodeDialog = new ResearchCodeDialog(this, 0, 0, detail.getQueryCode());
                captureView = queryCodeDialog.getRoot();
                queryCodeDialog.show();
                queryCodeDialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Posting to the main looper runs the permission request after the click
                        // handler has returned.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // RxPermissions emits one Boolean for this single permission, true
                                // when it is granted.
                                new RxPermissions(ReportActivity.this)
                                        .request("android.permission.WRITE_EXTERNAL_STORAGE")
                                        .subscribe(new Observer<Boolean>() {
                                            @Override
                                            public void onSubscribe(Disposable d) {
                                            }

                                            @Override
                                            public void onNext(Boolean bitmaps) {
                                                saveIfGranted(bitmaps);
                                            }

                                            public void saveIfGranted(Boolean bitmaps) {
                                                if (bitmaps) {
                                                    // The dialog root is rendered through its drawing
                                                    // cache. After saving, the path is toasted, the
                                                    // success screen opens with the query code and this
                                                    // activity finishes, so back doesn't return to the
                                                    // form.
                                                    Bitmap bitmap = getViewBitmap(captureView);
                                                    if (bitmap != null) {
                                                        String returnFile = saveBitmapToGallery(ReportActivity.this, bitmap);
                                                        showToast( "已保存至" + returnFile);
                                                        SubmitSuccessActivity.start(ReportActivity.this, detail.getQueryCode());
                                                        finish();
                                                    } else {
                                                        showToast( "\"保存失败！");
                                                    }
                                                } else {
                                                    // When permission is denied, nothing is saved and
                                                    // the dialog stays open for another try.
                                                    showToast( "请打开外置存储卡权限");
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                            }

                                            @Override
                                            public void onComplete() {
                                            }
                                        });
                            }
                        });
                    }
                });
            }
        } else {
            showToast(msg);
        }
    }

    /**
     * On success, reportDetail must be non-null for its id. The detail screen opens and this
     * activity finishes, so back doesn't return to the filled form.
     */
    @Override
    public void onReportSubmitted(boolean success, ReportDetailPoJo reportDetail, String msg) {
        detachView();
        if (success) {
            showToast("提交成功");
            ReportDetailActivity.start(this, null, reportDetail.getId());
            finish();
        } else {
            showToast(msg);
        }
    }

    /**
     * Builds a new non-cycling picker each time. The last pick is preselected while it is in
     * range; a categoryIndex of 3 with a two-item list falls back to 0. Every caller passes
     * categoryList itself, so the bounds checks on the field match the picker's items.
     */
    private void showCategoryPicker(List<DepartmentCategoryPoJo> list) {
        cn.qqtheme.framework.picker.SinglePicker<DepartmentCategoryPoJo> picker = new cn.qqtheme.framework.picker.SinglePicker<>(this, list);
        picker.setCycleDisable(true);
        if (categoryList != null && categoryList.size() > categoryIndex) {
            picker.setSelectedIndex(categoryIndex);
        } else {
            picker.setSelectedIndex(0);
        }
        picker.setCanceledOnTouchOutside(true);
        picker.setAnimationStyle(R.style.CustomPicker);
        picker.setTopLineColor(statusBarHeight);
        picker.setDividerColor(statusBarHeight);
        picker.setCancelTextColor(statusBarHeight);
        picker.setSubmitTextColor(statusBarHeight);
        picker.setTextColor(statusBarHeight);

        picker.setOnItemPickListener(new cn.qqtheme.framework.picker.SinglePicker.OnItemPickListener<DepartmentCategoryPoJo>() {
            @Override
            public void onItemPicked(int index, DepartmentCategoryPoJo item) {
                // A pick inside the cached list stores the item and its index, and shows the
                // item's name in black in the prompt.
                if (categoryList != null && categoryList.size() > index) {
                    selectedCategory = categoryList.get(index);
                    categoryIndex = index;
                    categoryPrompt.setTextColor(Color.parseColor("#000000"));
                    categoryPrompt.setText(selectedCategory.getName());
                }
            }
        });
        picker.show();
    }

    /**
     * Works the same way as showCategoryPicker, using departmentList, departmentIndex and
     * selectedDepartment.
     */
    private void showDepartmentPicker(List<DepartmentCategoryPoJo> list) {
        cn.qqtheme.framework.picker.SinglePicker<DepartmentCategoryPoJo> picker = new cn.qqtheme.framework.picker.SinglePicker<>(this, list);
        picker.setCycleDisable(true);
        if (departmentList != null && departmentList.size() > departmentIndex) {
            picker.setSelectedIndex(departmentIndex);
        } else {
            picker.setSelectedIndex(0);
        }
        picker.setCanceledOnTouchOutside(true);
        picker.setAnimationStyle(R.style.CustomPicker);
        picker.setTopLineColor(statusBarHeight);
        picker.setDividerColor(statusBarHeight);
        picker.setCancelTextColor(statusBarHeight);
        picker.setSubmitTextColor(statusBarHeight);
        picker.setTextColor(statusBarHeight);

        picker.setOnItemPickListener(new cn.qqtheme.framework.picker.SinglePicker.OnItemPickListener<DepartmentCategoryPoJo>() {
            @Override
            public void onItemPicked(int index, DepartmentCategoryPoJo item) {
                // The index is checked against the cached list before it is read, and an
                // out-of-range pick changes nothing.
                if (departmentList != null && departmentList.size() > index) {
                    selectedDepartment = departmentList.get(index);
                    departmentIndex = index;
                    departmentPrompt.setTextColor(Color.parseColor("#000000"));
                    departmentPrompt.setText(selectedDepartment.getName());
                }
            }
        });
        picker.show();
    }

    /**
     * Returns the view's drawing cache, marked opaque, or null when no cache could be built, for
     * example for a view of zero size. The drawing cache stays enabled afterwards.
     */
    @SuppressLint("NewApi")
    private Bitmap getViewBitmap(View view) {
        // 打开图像缓存
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        if (bitmap != null) {
            bitmap.setHasAlpha(false);
            bitmap.prepareToDraw();
            return bitmap;
        } else {
            return null;
        }
    }
    /**
     * Writes the bitmap to a zallatoLotus folder under external storage, adds it to MediaStore,
     * broadcasts a media scan and returns the absolute path. Write and insert exceptions are only
     * logged, so the path is returned either way.
     */
    private String saveBitmapToGallery(Activity activity, Bitmap bitmap) {
        File appDir = new File(Environment.getExternalStorageDirectory(), "zallatoLotus");
        // The folder is created on the first save, and later saves reuse it.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // Millisecond timestamps keep names distinct, e.g. zallato_<millis>.png.
        String fileName = "zallato_" + System.currentTimeMillis() + ".png";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 其次把文件插入到系统图库
        try {
            // Adds a gallery entry for the saved file, titled with its file name.
            MediaStore.Images.Media.insertImage(activity.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        //最后通知图库更新
        String storageDirectory = Environment.getExternalStorageDirectory().getPath();
        // The scan broadcast names the external storage root rather than the single file.
        activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + storageDirectory)));
        return file.getAbsolutePath();
    }

    @Override
    public void onClick(View view) {
        // The first tap on a picker row fetches its list. Once the list is cached, taps reopen the
        // picker without a request.
        if (view.getId() == R.id.rl_category) {
            if (categoryList != null && categoryList.size() > 0) {
                showCategoryPicker(categoryList);
            } else {
                ((ReportPresenter) presenter).loadCategories(isAnonymous, false);
            }
        } else if (view.getId() == R.id.rl_report_department) {
            if (departmentList != null && departmentList.size() > 0) {
                showDepartmentPicker(departmentList);
            } else {
                ((ReportPresenter) presenter).loadCategories(isAnonymous, true);
            }
        } else if (view.getId() == R.id.btn_report) {
            // The object, title and content, each trimmed, must be non-empty, and both picks must
            // be made. Only then are the length limits checked.
            if (TextUtils.isEmpty(objectEdit.getText().toString().trim()) ||
                    TextUtils.isEmpty(titleEdit.getText().toString().trim()) ||
                    TextUtils.isEmpty(contentEdit.getText().toString().trim()) ||
                    selectedCategory == null || selectedDepartment == null) {
                showErrorDialog("提交失败\n请确认内容是否都填写完整！");
                return;
            }
            // Limits count chars after trimming, so a ten-character Chinese object passes and
            // eleven characters fail.
            if (objectEdit.getText().toString().trim().length() > 10) {
                showToast("举报对象描述不能超过10个字");
                return;
            }
            if (titleEdit.getText().toString().trim().length() > 20) {
                showToast("举报标题描述不能超过20个字");
                return;
            }
            StringBuilder sb = new StringBuilder();
            // Joins every image URL with commas and trims the trailing comma, so [u1, u2, add]
            // gives "u1,u2". With only the add tile, the string stays empty.
            for (int i = 0; i < imageAdapter.getData().size(); i++) {
                FileBean item = (FileBean) imageAdapter.getItem(i);
                if (item != null && !item.isAdd()) {
                    sb.append(item.getImg()).append(",");
                }
            }
            String fileStr = sb.toString();
            if (!TextUtils.isEmpty(fileStr)) {
                fileStr = fileStr.substring(0, fileStr.length() - 1);
            }
            // Both submit calls take the same arguments in the same order, and only the presenter
            // method differs.
            if (isAnonymous) {
                showLoading("");
                ((ReportPresenter) presenter).submitReport(selectedCategory.getId(), selectedCategory.getName(), contentEdit.getText().toString().trim(),
                        selectedDepartment.getName(), selectedDepartment.getId(), objectEdit.getText().toString().trim(), titleEdit.getText().toString().trim(), fileStr);
            } else {
                showLoading("");
                ((ReportPresenter) presenter).submitReportVariant(selectedCategory.getId(), selectedCategory.getName(), contentEdit.getText().toString().trim(),
                        selectedDepartment.getName(), selectedDepartment.getId(), objectEdit.getText().toString().trim(), titleEdit.getText().toString().trim(), fileStr);
            }
        }
    }
}
