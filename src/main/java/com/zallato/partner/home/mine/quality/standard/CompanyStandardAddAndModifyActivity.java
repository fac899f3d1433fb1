/*
 * Lets the user create a new company quality standard or edit an existing one, then submits it
 * through QualityStandardPresenter. Callers choose the mode with startAddForPartner or
 * startModify, which put a type and either a partner id or a parcelled CompanyStandardInfo into
 * the intent. onReady reads those extras and shows editable boxes or read-only labels to match. In
 * modify mode it prefills the dates and attachments, and only after that builds the three date
 * choosers. onClick opens a chooser, or for OK validates every field and calls save or update. The
 * presenter answers through onStandardSaved or onStandardUpdated.
 */
package com.zallato.partner.home.mine.quality.standard;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.calvitia.lib.snt_calendar_chooser.CalendarChooser;
import com.calvitia.lib.snt_calendar_chooser.ChooserConfig2;
import com.calvitia.lib.snt_calendar_chooser.ChooserMode;
import com.calvitia.lib.snt_calendar_chooser.OnDateSelectedListener;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.partner.R;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.entity.CompanyStandardInfo;
import com.zallato.partner.pub.util.DateUtil;
import com.zallato.partner.pub.widget.UploadPicArea;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CompanyStandardAddAndModifyActivity extends IBaseActivity implements QualityStandardView {
    /**
     * Mode codes carried in the intent's type extra. onReady falls back to TYPE_ADD when the extra
     * is absent.
     */
    private static final int TYPE_ADD = 1;
    private static final int TYPE_MODIFY = 2;

    @Bind(R.id.tv_standard_name)
    TextView tvStandardName;
    @Bind(R.id.et_standard_name)
    EditText etStandardName;
    @Bind(R.id.tv_standard_code)
    TextView tvStandardCode;
    @Bind(R.id.et_standard_code)
    EditText etStandardCode;
    @Bind(R.id.tv_standard_release_time)
    TextView tvStandardReleaseTime;
    @Bind(R.id.tv_standard_implement_time)
    TextView tvStandardImplementTime;
    @Bind(R.id.tv_standard_expire_time)
    TextView tvStandardExpireTime;
    @Bind(R.id.upa_upload_area)
    UploadPicArea upaUploadArea;
    @Bind(R.id.btn_ok)
    Button btnOk;

    /**
     * Set once in onReady. onClick reads it again to decide where name and code come from and
     * which presenter call to make.
     */
    private int type;
    private CompanyStandardInfo standardInfo; // type is modify时有效
    /**
     * Comes from the intent in add mode and is overwritten from standardInfo in modify mode.
     * onClick refuses to submit while it is empty.
     */
    private String partnerId;

    /**
     * Null until a date is picked or parsed from standardInfo, and onClick treats null as not
     * chosen. A non-null value also becomes its chooser's start date.
     */
    private Calendar releaseDate;
    private Calendar implementDate;
    private Calendar expireDate;
    /**
     * Built once in initDatePickers after the dates above are known, so a chooser opened in modify
     * mode starts at the stored date.
     */
    private CalendarChooser releaseDateChooser;
    private CalendarChooser implementDateChooser;
    private CalendarChooser expireDateChooser;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_standard_add_modify;
    }

    /**
     * Returns a QualityStandardPresenter, the type onClick casts presenter to when it saves or
     * updates.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * No runtime permissions are requested, and getPermissionRequestCode returns 0 to match.
     */
    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    /**
     * Returns this activity, through getView, as the view the base class pairs with the presenter.
     */
    @Override
    public LoadView getPresenterView() {
        return getView();
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    /**
     * 新增质量标准
     */
    public static void startAddForPartner(Activity activity, String partnerId) {
        // The partner id travels as a string extra under the key onReady reads back.
        Intent intent = new Intent(activity, CompanyStandardAddAndModifyActivity.class);
        intent.putExtra("type", TYPE_ADD);
        intent.putExtra("partnerId", partnerId);
        activity.startActivity(intent);
    }

    /**
     * 修改质量标准
     */
    public static void startModify(Activity activity, CompanyStandardInfo info) {
        // Modify mode passes no partnerId extra. onReady takes it from info instead.
        Intent intent = new Intent(activity, CompanyStandardAddAndModifyActivity.class);
        intent.putExtra("type", TYPE_MODIFY);
        // info is read back with getParcelableExtra, so CompanyStandardInfo has to be Parcelable
        // for onReady to receive it.
        intent.putExtra("standardInfo", info);
        activity.startActivity(intent);
    }

    @Override
    protected void onReady() {
        if (getIntent() != null) {
            // A missing type extra falls back to add mode. standardInfo and partnerId stay null
            // when their extras are missing.
            type = getIntent().getIntExtra("type", TYPE_ADD);
            standardInfo = getIntent().getParcelableExtra("standardInfo");
            partnerId = getIntent().getStringExtra("partnerId");
        }
        // Starts empty. In modify mode it collects the stored attachment URLs so the upload area
        // shows them.
        ArrayList<UploadPicArea.SelectedFile> selectedFiles = new ArrayList<>();
        switch (type) {
            case TYPE_ADD:
                setToolbarTitle("新增企业标准");
                // Add mode shows editable boxes for name and code and hides the labels. Modify
                // mode does the reverse, so name and code can't be changed there.
                etStandardName.setVisibility(View.VISIBLE);
                etStandardCode.setVisibility(View.VISIBLE);
                tvStandardName.setVisibility(View.GONE);
                tvStandardCode.setVisibility(View.GONE);
                tvStandardReleaseTime.setText("请选择");
                tvStandardImplementTime.setText("请选择");
                tvStandardExpireTime.setText("请选择");
                break;
            case TYPE_MODIFY:
                setToolbarTitle("修改企业标准");
                etStandardName.setVisibility(View.GONE);
                etStandardCode.setVisibility(View.GONE);
                tvStandardName.setVisibility(View.VISIBLE);
                tvStandardCode.setVisibility(View.VISIBLE);
                if (standardInfo != null) {
                    // String concatenation turns the id into text; for example, 42 becomes "42".
                    partnerId = standardInfo.getPartnerId() + "";
                    tvStandardName.setText(standardInfo.getStandardName());
                    tvStandardCode.setText(standardInfo.getStandardCode());
                    // Each stored date is parsed with the yyyy-MM-dd pattern. Only a successful
                    // parse sets the matching Calendar. Otherwise the field stays null and the
                    // label shows the placeholder, so onClick still demands a choice.
                    Date pubDate = DateUtil.parseDate(standardInfo.getPubDate(), "yyyy-MM-dd");
                    if (pubDate != null) {
                        releaseDate = Calendar.getInstance();
                        releaseDate.setTime(pubDate);
                        tvStandardReleaseTime.setText(DateUtil.convertDateFormat(standardInfo.getPubDate(), "yyyy-MM-dd"));
                    } else {
                        tvStandardReleaseTime.setText("请选择");
                    }
                    Date effectDate = DateUtil.parseDate(standardInfo.getEffectDate(), "yyyy-MM-dd");
                    if (effectDate != null) {
                        implementDate = Calendar.getInstance();
                        implementDate.setTime(effectDate);
                        tvStandardImplementTime.setText(DateUtil.convertDateFormat(standardInfo.getEffectDate(), "yyyy-MM-dd"));
                    } else {
                        tvStandardImplementTime.setText("请选择");
                    }
                    Date overdueDate = DateUtil.parseDate(standardInfo.getOverdueTime(), "yyyy-MM-dd");
                    if (overdueDate != null) {
                        expireDate = Calendar.getInstance();
                        expireDate.setTime(overdueDate);
                        tvStandardExpireTime.setText(DateUtil.convertDateFormat(standardInfo.getOverdueTime(), "yyyy-MM-dd"));
                    } else {
                        tvStandardExpireTime.setText("请选择");
                    }
                    // The attachments string holds comma-separated URLs, and each piece becomes
                    // one SelectedFile with null as its first argument. For example, "a.png,b.png"
                    // gives two entries.
                    if (!TextUtils.isEmpty(standardInfo.getStandardAccessories())) {
                        String[] strings = standardInfo.getStandardAccessories().split(",");
                        if (strings.length > 0) {
                            for (String string : strings) {
                                selectedFiles.add(new UploadPicArea.SelectedFile(null, string));
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Runs in both modes; add mode passes the empty list.
        upaUploadArea.setUploadOptions(true, this, false, selectedFiles);
        // Must come after the switch, because each chooser takes its start date from releaseDate,
        // implementDate or expireDate as set above.
        initDatePickers();
    }

    @OnClick({R.id.tv_standard_release_time, R.id.tv_standard_implement_time, R.id.tv_standard_expire_time, R.id.btn_ok})
    public void onClick(View view) {
        // A date label opens its chooser, whose listener stores the pick. The OK button validates
        // the form and submits it.
        switch (view.getId()) {
            case R.id.tv_standard_release_time:
                // The choosers only exist once initDatePickers has run in onReady.
                releaseDateChooser.show();
                break;
            case R.id.tv_standard_implement_time:
                implementDateChooser.show();
                break;
            case R.id.tv_standard_expire_time:
                expireDateChooser.show();
                break;
            case R.id.btn_ok:
                String standardName = "";
                String standardCode = "";
                // Add mode takes what the user typed. Modify mode resends the stored name and code
                // unchanged, since only labels show them there.
                switch (type) {
                    case TYPE_ADD:
                        standardName = etStandardName.getText().toString();
                        standardCode = etStandardCode.getText().toString();
                        break;
                    case TYPE_MODIFY:
                        standardName = standardInfo.getStandardName();
                        standardCode = standardInfo.getStandardCode();
                        break;
                    default:
                        break;
                }
                // All selected files come back as one string, and an empty result blocks
                // submission below.
                String accessories = upaUploadArea.getSelectedFileUrlStringList();
                // Checks run in a fixed order and stop at the first failure with a toast, so each
                // tap reports one problem. The order is partner id, name, code, release,
                // implementation and expiry dates, then attachments.
                if (TextUtils.isEmpty(partnerId)) {
                    showToast("未获取到partnerId");
                    return;
                }
                if (TextUtils.isEmpty(standardName)) {
                    showToast("请填写标准名称");
                    return;
                }
                if (TextUtils.isEmpty(standardCode)) {
                    showToast("请填写标准编码");
                    return;
                }
                if (releaseDate == null) {
                    showToast("请选择发布时间");
                    return;
                }
                // Each Calendar is formatted back to the same yyyy-MM-dd text that onReady parses.
                String pubDate = DateUtil.formatDate(releaseDate.getTime(), "yyyy-MM-dd");
                if (implementDate == null) {
                    showToast("请选择实施时间");
                    return;
                }
                String effectDate = DateUtil.formatDate(implementDate.getTime(), "yyyy-MM-dd");
                if (expireDate == null) {
                    showToast("请选择到期时间");
                    return;
                }
                String overdueTime = DateUtil.formatDate(expireDate.getTime(), "yyyy-MM-dd");
                if (TextUtils.isEmpty(accessories)) {
                    showToast("请上传企业标准");
                    return;
                }
                // Shown before the request. The callbacks below run detachView once the presenter
                // answers.
                showLoading("");
                switch (type) {
                    // Add sends no record id. Modify also sends the standard's id, turned into
                    // text by the same concatenation used for partnerId.
                    case TYPE_ADD:
                        ((QualityStandardPresenter) presenter).saveStandardConfig(partnerId, standardCode, standardName, pubDate, effectDate, overdueTime, accessories);
                        break;
                    case TYPE_MODIFY:
                        ((QualityStandardPresenter) presenter).updateCompanyStandard(standardInfo.getId() + "", partnerId, standardCode, standardName, pubDate, effectDate, overdueTime, accessories);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds three day-mode choosers that differ only in their start date and in the field and
     * label they update. Each starts at its known date, or at the current time when that date is
     * null. Both display and value formats are yyyy-MM-dd.
     */
    private void initDatePickers() {
        releaseDateChooser = new CalendarChooser.Builder(this)
                .setMode(ChooserMode.DAY)
                .setStartDate(releaseDate == null ? Calendar.getInstance() : releaseDate)
                .setDisplayFormat(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
                .setValueFormat(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
                .setOnDateSelectedListener(new OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(ChooserConfig2 config) {
                        // Overwrites the Calendar that onClick checks and formats, so picking here
                        // is what lets the release-date check pass. The label shows the chooser's
                        // own text.
                        releaseDate = config.getStartDate();
                        tvStandardReleaseTime.setText(config.getResetText());
                    }
                })
                .build();
        implementDateChooser = new CalendarChooser.Builder(this)
                .setMode(ChooserMode.DAY)
                .setStartDate(implementDate == null ? Calendar.getInstance() : implementDate)
                .setDisplayFormat(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
                .setValueFormat(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
                .setOnDateSelectedListener(new OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(ChooserConfig2 config) {
                        // Same pattern for the implementation date, which onClick checks second
                        // among the dates.
                        implementDate = config.getStartDate();
                        tvStandardImplementTime.setText(config.getResetText());
                    }
                })
                .build();
        expireDateChooser = new CalendarChooser.Builder(this)
                .setMode(ChooserMode.DAY)
                .setStartDate(expireDate == null ? Calendar.getInstance() : expireDate)
                .setDisplayFormat(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
                .setValueFormat(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
                .setOnDateSelectedListener(new OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(ChooserConfig2 config) {
                        // onClick checks only that each of the three dates is set; it does not
                        // compare them with each other.
                        expireDate = config.getStartDate();
                        tvStandardExpireTime.setText(config.getResetText());
                    }
                })
                .build();
    }

    /**
     * Plain factory that createPresenter delegates to.
     */
    public QualityStandardPresenter newPresenter() {
        return new QualityStandardPresenter();
    }

    public QualityStandardView getView() {
        return this;
    }

    /**
     * Handles the saveStandardConfig result. On success the screen finishes and returns to the
     * caller. On failure msg is toasted and the form keeps its input for another tap on OK.
     */
    @Override
    public void onStandardSaved(boolean ok, String v, String msg) {
        detachView();
        if (ok) {
            finish();
        } else {
            showToast(msg);
        }
    }

    /**
     * Same handling as onStandardSaved, applied to the updateCompanyStandard result.
     */
    @Override
    public void onStandardUpdated(boolean ok, String v, String msg) {
        detachView();
        if (ok) {
            finish();
        } else {
            showToast(msg);
        }
    }
}
