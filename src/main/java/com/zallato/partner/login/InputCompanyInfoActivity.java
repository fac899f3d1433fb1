/*
 * Collects a partner company's name, unified social credit code, partner type and an optional
 * business licence image, then hands them to CompanyInfoPresenter. onReady asks the presenter for
 * the type list, which comes back through showCompanyTypes to fill the picker, and wires the type
 * row, licence row and next button. submitCompanyInfo validates the form; if a picked image has
 * not been uploaded yet, it uploads it first and re-enters itself on success with licenseImageUrl
 * set. The fromFirstLogin extra decides whether submission goes straight to the presenter or
 * through a dialog, whether leaving must be confirmed, and where showPartnerInfo navigates next.
 */
package com.zallato.partner.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.ui.fragment.MediaGridFragment;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zallato.api_lotus.entity.MyPartnerInfoEntity;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.http.UploadResult;
import com.zallato.core.util.ImageUploader;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.partner.R;
import com.zallato.partner.home.HomeActivity;
import com.zallato.partner.login.presenter.CompanyInfoPresenter;
import com.zallato.partner.login.view.CompanyTypeView;
import com.zallato.partner.login.entity.CompanyTypeEntity;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.util.ApiUrls;
import com.zallato.partner.pub.util.DialogUtil;
import com.zallato.partner.pub.util.FileUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class InputCompanyInfoActivity extends IBaseActivity<CompanyTypeView, CompanyInfoPresenter> implements CompanyTypeView {

    /**
     * Built by showCompanyTypes in the same order as companyTypes, so one dialog position indexes
     * both.
     */
    private String[] companyTypeNames;
    private List<CompanyTypeEntity> companyTypes = new ArrayList<>();
    /**
     * Code of the type picked in the dialog; while it is null or empty, submitCompanyInfo stops
     * with a toast.
     */
    private String companyTypeCode;

    /**
     * The bound views are filled in by the view binder when the layout is bound and set to null on
     * unbind.
     */
    @Bind(R.id.com_ll_types)
    LinearLayout llTypes;
    @Bind(R.id.com_tv_type)
    TextView tvType;
    @Bind(R.id.com_ll_yyzz)
    LinearLayout llYyzz;
    @Bind(R.id.com_image_yyzz)
    ImageView imageYyzz;
    @Bind(R.id.companyInfo_btn_next)
    TextView btnNext;
    @Bind(R.id.edt_companyName)
    EditText edtCompanyName;
    @Bind(R.id.edt_companyCode)
    EditText edtCompanyCode; // 统一社会信用编码

    /**
     * Local path of the picked licence image; null or empty means no licence, and the submit then
     * sends a null URL.
     */
    private String licenseImagePath;
    /**
     * URL returned by the last successful upload, used only while licenseUploaded is true.
     */
    private String licenseImageUrl;
    /**
     * Tells submitCompanyInfo whether licenseImageUrl belongs to the current licenseImagePath; it
     * is set only after a successful upload.
     */
    private boolean licenseUploaded = false;
    /**
     * Read from the isFromFirstLogin intent extra, defaulting to false.
     */
    private boolean fromFirstLogin;
    private long lastCompanyId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_company_info;
    }

    /**
     * Each call builds a fresh presenter through newCompanyPresenter.
     */
    @Override
    public CompanyInfoPresenter createPresenter() {
        return newCompanyPresenter();
    }

    public CompanyTypeView viewInstance() {
        return this;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    /**
     * The activity is its own presenter view, so presenter callbacks such as showCompanyTypes land
     * on this instance.
     */
    @Override
    public CompanyTypeView getPresenterView() {
        return viewInstance();
    }

    /**
     * Setup order matters: the flag is read first because it decides whether the toolbar icon gets
     * the exit confirmation.
     */
    @Override
    protected void onReady() {
        setToolbarTitle("企业信息");
        // Without the extra, fromFirstLogin stays false, which selects the dialog-based submit and
        // the routing that keeps this screen open.
        if (getIntent() != null) {
            fromFirstLogin = getIntent().getBooleanExtra("isFromFirstLogin", false);
        }
        if (fromFirstLogin) {
            setupBackAction();
        } 
        
        // The type dialog lists whatever companyTypeNames holds when the row is tapped, so it has
        // entries only after showCompanyTypes has run.
        presenter.loadCompanyTypes();

        llTypes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(InputCompanyInfoActivity.this);
                builder.setItems(companyTypeNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped position in companyTypeNames and is valid for
                        // companyTypes because both come from one list; tapping the second name
                        // stores companyTypes.get(1)'s name and code.
                        tvType.setText(companyTypes.get(which).getName());
                        companyTypeCode = companyTypes.get(which).getCode();
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });

        llYyzz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickLicenseImage();
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitCompanyInfo();
            }
        });
    }

    /**
     * Replaces the toolbar left icon's click listener so that a tap asks before leaving.
     */
    private void setupBackAction() {
        toolbarLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExitDialog();
            }
        });
    }

    /**
     * Cancel leaves the user on the form; confirm continues in onExitConfirmed.
     */
    private void showExitDialog() {
        DialogUtil.showConfirmDialog(new WeakReference<Context>(this),
                "提示", "资料尚未填写完成，是否退出？", 3,
                new DialogUtil.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        onExitConfirmed();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Chooses between returning to a previously used partner and going back to login.
     */
    private void onExitConfirmed() {
        String exPartnerId = PreferenceUtil.getInstance().getExPartnerId();
        // With a stored previous partner id and not on first login, the presenter switches back to
        // that partner with flag false; otherwise LoginActivity opens and this screen finishes.
        // Long.parseLong throws NumberFormatException if the stored id is not a number.
        if (!TextUtils.isEmpty(exPartnerId) && !fromFirstLogin) {
            presenter.changePartner(Long.parseLong(exPartnerId), false);
        } else {
            startActivity(new Intent(InputCompanyInfoActivity.this, LoginActivity.class));
            finish();
        }
    }

    /**
     * Sets the folders for stored and cropped images, then opens a single-choice image picker; the
     * picked image arrives later in onEvent.
     */
    private void pickLicenseImage() {
        MediaGridFragment.setImageStoreDir(FileUtils.getImageCachePath());
        MediaGridFragment.setImageStoreCropDir(FileUtils.getPicturesPath());
        RxGalleryFinal.with(this)
                .image()
                .radio()
                .imageLoader(ImageLoaderType.FRESCO)
                .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent resultEvent) throws Exception {
                        // The original path is both shown as a preview through Glide and kept for
                        // a later upload.
                        String imagePath = resultEvent.getResult().getOriginalPath();
                        imageYyzz.setVisibility(View.VISIBLE);
                        Glide.with(InputCompanyInfoActivity.this)
                                .load(imagePath)
                                .into(imageYyzz);
                        licenseImagePath = imagePath;
                        // a newly picked image has to be uploaded again
                        licenseUploaded = false;
                    }
                })
                .openGallery();
    }

    /**
     * Name, code and type are checked in that order, and the first missing one stops with a toast.
     * Then there are three paths: no image submits with a null URL; an image not yet uploaded
     * starts the upload and returns; an uploaded image submits with licenseImageUrl. On first
     * login the presenter gets true directly, otherwise showAddContactDialog lets the user choose
     * the flag.
     */
    private void submitCompanyInfo() {
        // Trimming makes input of only spaces count as empty.
        String companyName = edtCompanyName.getText().toString().trim();
        String companyCode = edtCompanyCode.getText().toString().trim();

        if (TextUtils.isEmpty(companyName)) {
            showToast("企业名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(companyCode)) {
            showToast("统一社会信用编码不能为空");
            return;
        }
        if (TextUtils.isEmpty(companyTypeCode)) {
            showToast("请选择伙伴类型");
            return;
        }

        // 上传执照图片
        if (!TextUtils.isEmpty(licenseImagePath)) {
            // After a successful upload this method runs again and takes the else branch, because
            // licenseUploaded is set before the call back in.
            if (!licenseUploaded) {
                uploadLicenseImage();
            } else {
                if (fromFirstLogin) {
                    presenter.submitCompanyInfo(true, companyName, companyTypeCode, licenseImageUrl, companyCode);
                } else {
                    showAddContactDialog(companyName, companyTypeCode, licenseImageUrl, companyCode);
                }
            }
        } else {
            // Reached when no image was picked or resetForm emptied the path.
            if (fromFirstLogin) {
                presenter.submitCompanyInfo(true, companyName, companyTypeCode, null, companyCode);
            } else {
                showAddContactDialog(companyName, companyTypeCode, null, companyCode);
            }
        }
    }

    /**
     * Uploads the file at licenseImagePath through ImageUploader with the UIC base URL; both
     * callbacks post their work with runOnUiThread, so fields and toasts are touched on the UI
     * thread.
     */
    private void uploadLicenseImage() {
        ImageUploader.getInstance(ApiUrls.getUicUrl())
                .uploadReport(new File(licenseImagePath), new ImageUploader.UploadListener() {
                    @Override
                    public void onUploadSucceeded(final String response, String originalFileName) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // A null result, a result whose isSuccess is false, or a parse
                                    // exception all end in the same failure toast and leave
                                    // licenseUploaded false, so the next tap on next uploads
                                    // again.
                                    UploadResult result = new Gson().fromJson(response, UploadResult.class);
                                    if (result != null && result.isSuccess()) {
                                        licenseImageUrl = result.getData();
                                        licenseUploaded = true;
                                        // The re-entered submit reads the form fields again, so
                                        // edits made during the upload are what gets sent.
                                        submitCompanyInfo();
                                    } else {
                                        showToast("图片上传失败");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    showToast("图片上传失败");
                                }
                            }
                        });
                    }

                    @Override
                    public void onUploadFailed() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("图片上传失败");
                            }
                        });
                    }
                });
    }

    public CompanyInfoPresenter newCompanyPresenter() {
        return new CompanyInfoPresenter();
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    /**
     * Keeps the list and builds names at the same indices: types [A, B] give {A's name, B's name}.
     * An empty list gives an empty array and so an empty dialog.
     */
    @Override
    public void showCompanyTypes(List<CompanyTypeEntity> types) {
        this.companyTypes = types;
        companyTypeNames = new String[types.size()];
        for (int i = 0; i < types.size(); i++) {
            companyTypeNames[i] = types.get(i).getName();
        }
    }

    /**
     * Presenter callback: true switches to partnerId, passing fromFirstLogin; false clears the
     * form.
     */
    @Override
    public void updateSelection(long partnerId, boolean flag) {
        if (flag) {
            presenter.changePartner(partnerId, fromFirstLogin);
        } else {
            resetForm();
        }
    }

    /**
     * Clears the visible fields and the image path, so the next submit goes out without a licence.
     * companyTypeCode, licenseImageUrl and licenseUploaded keep their values.
     */
    private void resetForm() {
        edtCompanyName.setText("");
        tvType.setText("");
        edtCompanyCode.setText("");
        imageYyzz.setVisibility(View.GONE);
        licenseImagePath = "";
    }

    /**
     * Confirm submits with true and cancel with false. The companyTypeCode parameter shadows the
     * field, so the callbacks use the value passed in.
     */
    private void showAddContactDialog(String companyName, String companyTypeCode, String imageUrl, String companyCode) {
        DialogUtil.showConfirmDialog(new WeakReference<Context>(this),
                "提交成功", "是否前去添加企业联系人？", new DialogUtil.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // An empty URL is sent as null, the same as the path without an image;
                        // cancel does the same below.
                        if (!TextUtils.isEmpty(imageUrl)) {
                            presenter.submitCompanyInfo(true, companyName, companyTypeCode, imageUrl, companyCode);
                        } else {
                            presenter.submitCompanyInfo(true, companyName, companyTypeCode, null, companyCode);
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (!TextUtils.isEmpty(imageUrl)) {
                            presenter.submitCompanyInfo(false, companyName, companyTypeCode, imageUrl, companyCode);
                        } else {
                            presenter.submitCompanyInfo(false, companyName, companyTypeCode, null, companyCode);
                        }
                    }
                });
    }

    /**
     * Runs with the partner record after submission and does nothing on null. On first login it
     * routes to the first missing step and finishes this screen. Outside first login it opens
     * contact entry and keeps this screen on the stack.
     */
    @Override
    public void showPartnerInfo(MyPartnerInfoEntity entity) {
        if (entity != null) {
            if (fromFirstLogin) {
                // No contact phone leads to contact entry. Zero or fewer products leads to product
                // entry. Otherwise it goes home, and only that case stores the company as
                // completed.
                if (TextUtils.isEmpty(entity.getContactPhone())) {
                    PreferenceUtil.getInstance().setCompanyCompleted(false);
                    startActivity(new Intent(InputCompanyInfoActivity.this, InputContactActivity.class));
                } else if (entity.getProductSize() <= 0) {
                    PreferenceUtil.getInstance().setCompanyCompleted(false);
                    Intent i = new Intent();
                    i.setClass(InputCompanyInfoActivity.this, InputProductActivity.class);
                    i.putExtra("GO_HOME_FLAG", 1);
                    startActivity(i);
                } else {
                    PreferenceUtil.getInstance().setCompanyCompleted(true);
                    startActivity(new Intent(InputCompanyInfoActivity.this, HomeActivity.class));
                }
                finish();
            } else {
                // The isFromNewCompany extra makes InputContactActivity put its own exit
                // confirmation on the toolbar icon.
                Intent intent = new Intent();
                intent.setClass(InputCompanyInfoActivity.this, InputContactActivity.class);
                intent.putExtra("isFromNewCompany", true);
                startActivity(intent);
            }
        }
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    /**
     * On first login the back key shows the exit dialog and returns false without calling super,
     * so the activity's own back handling is not started. Other keys, and every key outside first
     * login, go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (fromFirstLogin) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                showExitDialog();
                return false;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
