/*
 * Shows one product's company standard and lets the user submit a new standard, or edit an
 * existing one, for review. onReady reads the product guid from the intent, builds the click
 * handlers and asks CompanyStandardPresenter to load the record. onStandardLoaded stores the
 * record in standardInfo, and refreshView lays out the screen from it. A standard picked in
 * CompanyStandardListActivity is kept in selectedStandard, which then wins over standardInfo both
 * in refreshView and in the submit handler. The submit handler checks each field, calls the
 * presenter's create or update method, and a successful reply closes the screen.
 */
package com.zallato.partner.home.mine.quality.standard;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.entity.CompanyStandardInfo;
import com.zallato.partner.pub.util.DateUtil;
import com.zallato.partner.pub.widget.UploadPicArea;

import java.util.ArrayList;

public class CompanyStandardActivity extends IBaseActivity implements CompanyStandardView {
    /**
     * Request code that onActivityResult checks before reading a picked standard.
     */
    public static final int REQUEST_SELECT_STANDARD = 0;
    @Bind(R.id.tv_sku_name)
    TextView tvSkuName;
    @Bind(R.id.tv_sku_code)
    TextView tvSkuCode;
    @Bind(R.id.tv_standard)
    TextView tvStandard;
    @Bind(R.id.ll_standard)
    LinearLayout llStandard;
    @Bind(R.id.ll_status_area)
    LinearLayout llStandardArea;
    @Bind(R.id.tv_standard_name)
    TextView tvStandardName;
    @Bind(R.id.tv_standard_code)
    TextView tvStandardCode;
    @Bind(R.id.tv_standard_release_time)
    TextView tvStandardReleaseTime;
    @Bind(R.id.tv_standard_implement_time)
    TextView tvStandardImplementTime;
    @Bind(R.id.tv_standard_expire_time)
    TextView tvStandardExpireTime;
    @Bind(R.id.tv_review_status)
    TextView tvReviewStatus;
    @Bind(R.id.tv_review_advice)
    TextView tvReviewAdvice;
    @Bind(R.id.ll_review_status)
    LinearLayout llReviewStatus;
    @Bind(R.id.ll_review_advice)
    LinearLayout llReviewAdvice;
    @Bind(R.id.upa_upload_area)
    UploadPicArea upaUploadArea;
    @Bind(R.id.btn_ok)
    Button btnOk;
    /**
     * Product guid taken from the launching intent and passed to loadCompanyStandard.
     */
    private String curProductGuid;
    /**
     * Standard picked on the list screen. When set, its values replace standardInfo's standard
     * fields for display and submission, while the id and product guid still come from
     * standardInfo.
     */
    private CompanyStandardInfo selectedStandard;
    /**
     * Record loaded for the product. It is null until onStandardLoaded succeeds, and until then
     * the submit handler only shows a toast and the selector row does nothing.
     */
    private CompanyStandardInfo standardInfo;
    /**
     * Validates and sends the standard. It is assigned to btnOk whenever the screen is in create
     * or edit mode.
     */
    private View.OnClickListener submitListener;
    /**
     * Puts an existing standard into edit mode by swapping btnOk over to submitListener.
     */
    private View.OnClickListener updateListener;

    /**
     * No runtime permissions are requested, so the permission list is empty and the request code
     * is 0.
     */
    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_standard_info;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    /**
     * curProductGuid must be non-empty, or onReady shows a toast and closes the screen.
     */
    public static void start(Activity activity, String curProductGuid) {
        Intent intent = new Intent(activity, CompanyStandardActivity.class);
        intent.putExtra("curProductGuid", curProductGuid);
        activity.startActivity(intent);
    }

    /**
     * Handlers read standardInfo and selectedStandard at click time, not when they are built. This
     * lets them be created before the record has loaded.
     */
    @Override
    protected void onReady() {
        setToolbarTitle("企业标准详情");
        if (getIntent() != null) {
            curProductGuid = getIntent().getStringExtra("curProductGuid");
        }
        // A missing or empty guid finishes the screen and returns before any listener is built or
        // any load starts.
        if (TextUtils.isEmpty(curProductGuid)) {
            showToast("缺少数据");
            finish();
            return;
        }

        submitListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (standardInfo != null) {
                    String standardId = standardInfo.getId() + "";
                    String productGuid = standardInfo.getProductGuid();
                    String standardName = "";
                    String standardCode = "";
                    String releaseTime = "";
                    String implementTime = "";
                    String expireTime = "";
                    String paths = "";
                    // A picked standard supplies all six values. Without one, the loaded record
                    // must already name a standard, or the user is asked to choose one.
                    if (selectedStandard != null) {
                        standardName = selectedStandard.getStandardName();
                        standardCode = selectedStandard.getStandardCode();
                        releaseTime = selectedStandard.getPubDate();
                        implementTime = selectedStandard.getEffectDate();
                        expireTime = selectedStandard.getOverdueTime();
                        paths = selectedStandard.getStandardAccessories();
                    } else {
                        if (TextUtils.isEmpty(standardInfo.getStandardName())) {
                            showToast("请选择企业标准");
                            return;
                        } else {
                            standardName = standardInfo.getStandardName();
                            standardCode = standardInfo.getStandardCode();
                            releaseTime = standardInfo.getPubDate();
                            implementTime = standardInfo.getEffectDate();
                            expireTime = standardInfo.getOverdueTime();
                            paths = standardInfo.getStandardAccessories();
                        }
                    }
                    // Checks run in a fixed order and stop at the first missing value with a toast
                    // naming it. Each date is converted to yyyy-MM-dd only after it is known to be
                    // non-empty.
                    if (TextUtils.isEmpty(productGuid)) {
                        showToast("数据异常");
                        return;
                    } else if (TextUtils.isEmpty(standardName)) {
                        showToast("缺少标准名称");
                        return;
                    } else if (TextUtils.isEmpty(standardCode)) {
                        showToast("缺少标准编码");
                        return;
                    } else if (TextUtils.isEmpty(releaseTime)) {
                        showToast("缺少标准发布日期");
                        return;
                    } else {
                        releaseTime = DateUtil.convertDateFormat(releaseTime, "yyyy-MM-dd");
                        if (TextUtils.isEmpty(implementTime)) {
                            showToast("缺少标准实施日期");
                            return;
                        } else {
                            implementTime = DateUtil.convertDateFormat(implementTime, "yyyy-MM-dd");
                            if (TextUtils.isEmpty(expireTime)) {
                                showToast("缺少标准到期日期");
                                return;
                            } else {
                                expireTime = DateUtil.convertDateFormat(expireTime, "yyyy-MM-dd");
                                if (TextUtils.isEmpty(paths)) {
                                    showToast("未上传标准");
                                    return;
                                } else {
                                    showLoading("");
                                    // Branches on the loaded record, not the picked standard. A
                                    // record that already names a standard is updated by its id,
                                    // but only when its audit status is above zero; a status of 0
                                    // sends nothing. A record with no name has a new standard
                                    // created for it.
                                    if (!TextUtils.isEmpty(standardInfo.getStandardName())) {
                                        // 提交
                                        if (standardInfo.getAuditStatus() > 0) {
                                            if (TextUtils.isEmpty(standardId)) {
                                                showToast("数据异常");
                                                return;
                                            }
                                            ((CompanyStandardPresenter) presenter).updatePartnerQualityStandard(standardId, productGuid, standardName, standardCode, releaseTime, implementTime, expireTime, paths);
                                        }
                                    } else {
                                        // 上传
                                        ((CompanyStandardPresenter) presenter).createCompanyStandard(productGuid, standardName, standardCode, releaseTime, implementTime, expireTime, paths);
                                    }

                                }
                            }
                        }
                    }
                } else {
                    showToast("数据异常");
                }

            }

        };
        // Shows the selector row and makes btnOk submit. If a standard name exists, the review
        // rows are hidden and the detail area stays visible. Otherwise the area is made INVISIBLE,
        // so it is hidden but keeps its space.
        updateListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llStandard.setVisibility(View.VISIBLE);
                btnOk.setText("确认提交");
                btnOk.setOnClickListener(submitListener);
                if (standardInfo != null && !TextUtils.isEmpty(standardInfo.getStandardName())) {
                    llReviewAdvice.setVisibility(View.GONE);
                    llReviewStatus.setVisibility(View.GONE);
                    llStandardArea.setVisibility(View.VISIBLE);
                } else {
                    llStandardArea.setVisibility(View.INVISIBLE);
                }
            }

        };
        // 标准选择
        llStandard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (standardInfo != null) {
                    CompanyStandardListActivity.startForResult(CompanyStandardActivity.this, standardInfo.getPartnerId() + "");
                }
            }

        });
        // Each presenter callback below calls detachView before handling its result.
        showLoading("");
        ((CompanyStandardPresenter) presenter).loadCompanyStandard(curProductGuid);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code with RESULT_OK is handled. A cancelled pick leaves any earlier
        // selectedStandard in place.
        if (requestCode == REQUEST_SELECT_STANDARD) {
            if (resultCode == RESULT_OK) {
                selectedStandard = data.getParcelableExtra("selected");
                refreshView();
            }
        }
    }

    /**
     * The casts to CompanyStandardPresenter in the handlers rely on newPresenter returning that
     * type.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public CompanyStandardPresenter newPresenter() {
        return new CompanyStandardPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return getView();
    }

    /**
     * Rebuilds the screen from selectedStandard if set, otherwise from standardInfo, and changes
     * nothing when both are null. The picked-standard branch leaves the SKU name and code texts as
     * the loaded record set them.
     */
    private void refreshView() {
        ArrayList<UploadPicArea.SelectedFile> selectedFiles = new ArrayList<>();
        if (selectedStandard != null) {

            llStandard.setVisibility(View.VISIBLE);
            llStandardArea.setVisibility(View.VISIBLE);
            btnOk.setVisibility(View.VISIBLE);
            btnOk.setText("确认提交");
            btnOk.setOnClickListener(submitListener);
            tvStandardName.setText(selectedStandard.getStandardName());
            tvStandardCode.setText(selectedStandard.getStandardCode());
            tvStandardReleaseTime.setText(DateUtil.convertDateFormat(selectedStandard.getPubDate(), "yyyy-MM-dd"));
            tvStandardImplementTime.setText(DateUtil.convertDateFormat(selectedStandard.getEffectDate(), "yyyy-MM-dd"));
            tvStandardExpireTime.setText(DateUtil.convertDateFormat(selectedStandard.getOverdueTime(), "yyyy-MM-dd"));
            llReviewStatus.setVisibility(View.GONE);
            llReviewAdvice.setVisibility(View.GONE);
            // Accessories are stored as one comma-separated string of paths. For example,
            // "a.jpg,b.jpg" splits into two SelectedFile entries, each built from null and one
            // path.
            if (!TextUtils.isEmpty(selectedStandard.getStandardAccessories())) {
                String[] split = selectedStandard.getStandardAccessories().split(",");
                if (split.length > 0) {
                    for (int i = 0; i < split.length; i++) {
                        String p = split[i];
                        selectedFiles.add(new UploadPicArea.SelectedFile(null, p));
                    }
                }
            }
            upaUploadArea.setUploadOptions(true, this, true, selectedFiles);
        } else if (standardInfo != null) {
            tvSkuName.setText(standardInfo.getProductName());
            tvSkuCode.setText(standardInfo.getProductBarCode());

            // With no standard yet, the screen shows the selector and a submit button, and the
            // detail area keeps its space because it is INVISIBLE rather than GONE.
            if (TextUtils.isEmpty(standardInfo.getStandardName())) {
                llStandard.setVisibility(View.VISIBLE);
                llStandardArea.setVisibility(View.INVISIBLE);
                btnOk.setVisibility(View.VISIBLE);
                btnOk.setText("确认提交");
                btnOk.setOnClickListener(submitListener);

            } else {
                // With a standard already present, the selector is hidden and the details are
                // shown, and btnOk first switches the screen into edit mode through
                // updateListener.
                llStandard.setVisibility(View.GONE);
                llStandardArea.setVisibility(View.VISIBLE);
                btnOk.setText("更新");
                btnOk.setVisibility(View.VISIBLE);
                btnOk.setOnClickListener(updateListener);

                tvStandardName.setText(standardInfo.getStandardName());
                tvStandardCode.setText(standardInfo.getStandardCode());
                tvStandardReleaseTime.setText(DateUtil.convertDateFormat(standardInfo.getPubDate(), "yyyy-MM-dd"));
                tvStandardImplementTime.setText(DateUtil.convertDateFormat(standardInfo.getEffectDate(), "yyyy-MM-dd"));
                tvStandardExpireTime.setText(DateUtil.convertDateFormat(standardInfo.getOverdueTime(), "yyyy-MM-dd"));

                llReviewStatus.setVisibility(View.VISIBLE);
                // Audit status picks the badge colour and drawable. Status 0 hides btnOk, so a
                // standard under review cannot be edited. Status 1 hides the advice row, and
                // status 2 shows the rejection reason. Any other value leaves the badge
                // background, advice row and button as they were.
                switch (standardInfo.getAuditStatus()) {
                    case 0:
                        // 审批中
                        tvReviewStatus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ffa900")));
                        tvReviewStatus.setBackgroundResource(R.drawable.bg_status_blue);
                        llReviewAdvice.setVisibility(View.GONE);
                        btnOk.setVisibility(View.GONE);
                        break;
                    case 1:
                        // 已通过
                        tvReviewStatus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#68B689")));
                        tvReviewStatus.setBackgroundResource(R.drawable.bg_status_green);
                        llReviewAdvice.setVisibility(View.GONE);
                        break;
                    case 2:
                        // 被驳回
                        tvReviewStatus.setBackgroundTintList(ColorStateList.valueOf(Color.RED));
                        tvReviewStatus.setBackgroundResource(R.drawable.bg_status_gray);
                        llReviewAdvice.setVisibility(View.VISIBLE);
                        tvReviewAdvice.setText(standardInfo.getAuditReason());
                        break;
                }
                // The badge text comes from the record's own status string, not from the switch
                // above.
                tvReviewStatus.setText(standardInfo.getStatusStr());
                if (!TextUtils.isEmpty(standardInfo.getStandardAccessories())) {
                    String[] split = standardInfo.getStandardAccessories().split(",");
                    if (split.length > 0) {
                        for (int i = 0; i < split.length; i++) {
                            String p = split[i];
                            selectedFiles.add(new UploadPicArea.SelectedFile(null, p));
                        }
                    }
                }
                upaUploadArea.setUploadOptions(true, this, true, selectedFiles);
            }
        }
    }

    /**
     * On failure standardInfo stays null, so the screen stays unfilled and the click handlers only
     * toast or do nothing.
     */
    @Override
    public void onStandardLoaded(boolean isSucc, String msg, CompanyStandardInfo info) {
        detachView();
        if (isSucc) {
            standardInfo = info;
            refreshView();
        } else {
            showToast(msg);
        }
    }

    /**
     * Update and create end the same way: success shows a toast and closes the screen, and failure
     * shows the server's message and keeps the screen open for another try.
     */
    @Override
    public void onStandardUpdated(boolean isSucc, String info, String msg) {
        detachView();
        if (isSucc) {
            showToast("上传成功，请等待审核");
            finish();
        } else {
            showToast(msg);
        }

    }

    @Override
    public void onStandardCreated(boolean isSucc, String info, String msg) {
        detachView();
        if (isSucc) {
            showToast("上传成功，请等待审核");
            finish();
        } else {
            showToast(msg);
        }

    }

    /**
     * The activity is its own view, and getPresenterView returns it through this method.
     */
    public CompanyStandardView getView() {
        return this;
    }
}
