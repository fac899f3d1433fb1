/*
 * Creates or edits one qualification certificate record. start serialises a ZZInfo to JSON and
 * launches the screen for a result; onReady restores the record, seeds the province, city and
 * expiry calendar from it, and fillForm copies it into the form. Row clicks open a date picker, a
 * province/city picker or a certificate-type dropdown. The area and type lists are fetched through
 * ZZDetailPresenter on first use, and the matching load callback then opens the picker. The
 * confirm button validates the form, builds the ZZInfo, and calls saveZZ or updateZZ; a successful
 * result returns RESULT_OK to the caller.
 */
package com.zallato.partner.home.mine.quality.certificate;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.calvitia.lib.snt_calendar_chooser.CalendarChooser;
import com.calvitia.lib.snt_calendar_chooser.ChooserConfig2;
import com.calvitia.lib.snt_calendar_chooser.ChooserMode;
import com.calvitia.lib.snt_calendar_chooser.OnDateSelectedListener;
import com.zallato.core.widget.ViewHolder;
import com.zallato.partner.R;
import com.zallato.partner.home.mine.quality.zzzz.ZZDetailPresenter;
import com.zallato.core.base.ui.IBaseActivity;
import com.zallato.partner.pub.entity.City;
import com.zallato.partner.pub.entity.First;
import com.zallato.partner.pub.entity.LicensesTypeInfo;
import com.zallato.partner.pub.entity.Province;
import com.zallato.partner.pub.entity.Second;
import com.zallato.partner.pub.entity.ZZInfo;
import com.zallato.partner.pub.util.DateUtil;
import com.zallato.partner.pub.widget.DropDownPopup;
import com.zallato.partner.pub.widget.TwoLevelPickerDialog;
import com.zallato.partner.pub.widget.UploadPicArea;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ZZDetailEditActivity extends IBaseActivity implements ZZDetailEditView {

    @Bind(R.id.tv_rztx)
    TextView tvRztx;
    @Bind(R.id.rl_rztx)
    RelativeLayout rlRztx;
    @Bind(R.id.tv_valid_date)
    TextView tvValidDate;
    @Bind(R.id.rl_valid_date)
    RelativeLayout rlValidDate;
    @Bind(R.id.tv_addr)
    TextView tvAddr;
    @Bind(R.id.rl_addr)
    RelativeLayout rlAddr;
    @Bind(R.id.upa_upload_area)
    UploadPicArea upaUploadArea;
    @Bind(R.id.et_fzdw)
    EditText etFzdw;
    @Bind(R.id.ll_fzdw)
    LinearLayout llFzdw;
    /**
     * True when adding a new record. It makes choosing a type mandatory and makes submit call
     * saveZZ instead of updateZZ.
     */
    private boolean isCreate;
    /**
     * Set from the type dropdown, but read only in create mode; when editing, the record keeps the
     * name, code and type already in info.
     */
    private LicensesTypeInfo selectedLicensesType;
    private CalendarChooser datePicker;
    /**
     * Null until the first successful type load; onViewClicked uses null to decide whether to
     * fetch the types.
     */
    private DropDownPopup<LicensesTypeInfo> licensesTypeDropdown;
    private TwoLevelPickerDialog areaPicker;
    /**
     * Cached province list; while it is empty, a tap on the address row fetches it instead of
     * opening the picker.
     */
    private ArrayList<Province> provinces = new ArrayList<>();
    private ArrayList<LicensesTypeInfo> licensesTypes = new ArrayList<>();
    /**
     * The chosen area. It is seeded from info when editing and replaced by the area picker, and
     * both ids must be nonzero before submit.
     */
    private Province province;
    private City city;
    /**
     * The record being edited; it stays null when the create form is opened without one.
     */
    private ZZInfo info;
    /**
     * Start day for the date picker; it is null in create mode, where the picker starts at today.
     */
    private Calendar validCalendar;

    /**
     * Request code 1 is the value ZZZZActivity.onActivityResult checks before reloading its list.
     */
    public static void start(Activity activity, ZZInfo info, boolean isCreate) {
        String json = new Gson().toJson(info, ZZInfo.class);
        Intent intent = new Intent(activity, ZZDetailEditActivity.class);
        intent.putExtra("info", json);
        intent.putExtra("isCreate", isCreate);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void onReady() {
        setToolbarTitle("资质证照");
        // Edit mode cannot work without a record, so a missing extra shows a toast and closes the
        // screen; create mode accepts the extra whether or not it is present.
        if (getIntent() != null) {
            String infoStr = getIntent().getStringExtra("info");
            isCreate = getIntent().getBooleanExtra("isCreate", false);
            if (!isCreate && TextUtils.isEmpty(infoStr)) {
                showToast("缺少数据");
                finish();
                return;
            } else {
                if (!TextUtils.isEmpty(infoStr)) {
                    info = new Gson().fromJson(infoStr, ZZInfo.class);
                }
            }
        }
        // Rebuilds Province and City from the record's ids and names so the submit checks pass
        // without reopening the area picker. An expiry that fails to parse falls back to now as
        // the picker's start day.
        if (!isCreate) {
            province = new Province();
            province.setId(info.getProvinceId());
            province.setFullProvince(info.getProvince());
            city = new City();
            city.setFullCity(info.getCity());
            city.setId(info.getCityId());
            Date date = DateUtil.parseDate(info.getOverdueTime(), "yyyy-MM-dd HH:mm:ss");
            validCalendar = Calendar.getInstance();
            validCalendar.setTime(date == null ? new Date() : date);
        }

        fillForm();
    }

    /**
     * Copies info into the form; the expiry is stored as 'yyyy-MM-dd HH:mm:ss' and shown as just
     * its 'yyyy-MM-dd' part. Stored attachment paths become preselected upload entries only in
     * create mode, so when editing the upload area starts empty.
     */
    private void fillForm() {
        ArrayList<UploadPicArea.SelectedFile> selectedFiles = new ArrayList<>();
        if( info != null ){
            tvRztx.setText(info.getLicensesName());
            String validDate = DateUtil.convertDateFormat(info.getOverdueTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            tvValidDate.setText(validDate);
            tvAddr.setText(info.getAddr());
            etFzdw.setText(info.getInspectionCompany());
            if(isCreate && !TextUtils.isEmpty(info.getLicensesAccessories())){
                // The attachment field is a comma-separated list; 'a.jpg,b.jpg' yields two
                // entries, each with a null first argument and the path second.
                String[] split = info.getLicensesAccessories().split(",");
                if (split.length > 0) {
                    for (String path : split) {
                        selectedFiles.add(new UploadPicArea.SelectedFile(null, path));
                    }
                }
            }
        }
        // Runs even when info is null, so the upload area is always configured, with an empty list
        // in that case.
        upaUploadArea.setUploadOptions(true, this, false, selectedFiles);

    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zz_detail_info_edit;
    }

    @Override
    public ZZDetailPresenter createPresenter() {
        return new ZZDetailPresenter();
    }

    @Override
    public ZZDetailEditView getPresenterView() {
        return this;
    }

    /**
     * Built once and reused. The start day is read from validCalendar only at that first build,
     * and the maximum selectable day is the moment of building.
     */
    private CalendarChooser getDatePicker() {
        if (datePicker == null) {
            datePicker = new CalendarChooser.Builder(this)
                    .setMode(ChooserMode.DAY)
                    .setStartDate(validCalendar == null ? Calendar.getInstance() : validCalendar)
                    .setMaxDate(Calendar.getInstance())
                    .setDisplayFormat(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
                    .setValueFormat(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
                    .setOnDateSelectedListener(new OnDateSelectedListener() {
                        @Override
                        public void onDateSelected(ChooserConfig2 chooserConfig) {

                            setValidDate(chooserConfig);
                        }
                    }).build();
        }

        return datePicker;
    }

    /**
     * The title shown here is later sent unchanged as the overdue time on submit.
     */
    private void setValidDate(ChooserConfig2 config) {
        tvValidDate.setText(config.getTitle());
    }

    /**
     * Checks run in form order and stop at the first failure with a toast: type (create only),
     * expiry, area, issuing body, photos.
     */
    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        if(isCreate && selectedLicensesType == null){
            showToast("请先选择认证体系");
            return;
        }
        if (TextUtils.isEmpty(tvValidDate.getText())) {
            showToast("请先选择证书有效期");
            return;
        }
        // An id of 0 counts as not chosen, so seeded or picked areas without real ids are
        // rejected.
        if (province == null || city == null || province.getId() == 0 || city.getId() == 0) {
            showToast("请先选择省市");
            return;
        }
        if (TextUtils.isEmpty(etFzdw.getText())) {
            showToast("请先填写发证单位");
            etFzdw.requestFocus();
            return;
        }
        if(upaUploadArea.getSelectedFileList() == null || upaUploadArea.getSelectedFileList().size() == 0){
            showToast("请先上传证照照片");
            return;
        }
        // Create builds a fresh record with licenses type 4; edit reuses info itself, so every
        // setter below also changes info.
        ZZInfo updateInfo;
        if(isCreate){
            updateInfo = new ZZInfo();
            updateInfo.setLicensesName(selectedLicensesType.getValue());
            updateInfo.setLicensesCode(selectedLicensesType.getCode());
            updateInfo.setLicensesType(4);
        }else {
            updateInfo = info;
            updateInfo.setLicensesName(info.getLicensesName());
            updateInfo.setLicensesCode(info.getLicensesCode());
            updateInfo.setLicensesType(info.getLicensesType());
        }
        // Sent in the picker's 'yyyy-MM-dd' form, not the 'yyyy-MM-dd HH:mm:ss' form that onReady
        // parses.
        updateInfo.setOverdueTime(tvValidDate.getText().toString());
        updateInfo.setInspectionCompany(etFzdw.getText().toString());
        updateInfo.setProvinceId(province.getId());
        updateInfo.setProvince(province.getFullProvince());
        updateInfo.setCityId(city.getId());
        updateInfo.setCity(city.getFullCity());
        // Each url is prefixed with a comma: urls u1 and u2 give ',u1,u2', and substring(1) yields
        // 'u1,u2'. The size check above guarantees at least one entry, so the builder is never
        // empty here.
        StringBuilder builder = new StringBuilder();
        for (UploadPicArea.SelectedFile file : upaUploadArea.getSelectedFileList()) {
            builder.append(",").append(file.url);
        }
        // skip the leading comma
        updateInfo.setLicensesAccessories(builder.toString().substring(1));

        // Each result callback begins with detachView.
        showLoading("");
        // When editing, updateZZ's second argument is true only if the record's status is 2.
        if(isCreate){
            ((ZZDetailPresenter) presenter).saveZZ(updateInfo);
        }else {
            ((ZZDetailPresenter) presenter).updateZZ(updateInfo, info.getStatus() == 2);
        }
    }

    /**
     * The area and type lists are fetched only when they are not yet held. The first tap therefore
     * shows loading, and the load callback opens the picker when the data arrives.
     */
    @OnClick({R.id.rl_valid_date, R.id.rl_addr, R.id.rl_rztx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_valid_date:
                getDatePicker().show();
                break;
            case R.id.rl_addr:
                if (provinces != null && provinces.size() > 0) {
                    showAreaPicker();
                } else {
                    showLoading("");
                    ((ZZDetailPresenter) presenter).loadProvinces();
                }
                break;
            case R.id.rl_rztx:
                // A failed type load leaves the dropdown null, so the next tap fetches again.
                if (licensesTypeDropdown == null) {
                    showLoading("");
                    ((ZZDetailPresenter) presenter).loadLicensesTypes();
                }else {
                    licensesTypeDropdown.showAt(rlRztx);
                }
                break;
        }
    }

    /**
     * The dialog is created once; each call resets its first column from provinces before showing
     * it.
     */
    private void showAreaPicker() {
        if (areaPicker == null) {
            areaPicker = new TwoLevelPickerDialog(this, -1, getResources().getDimensionPixelSize(R.dimen.dp_360), new TwoLevelPickerDialog.PickListener() {
                @Override
                public void onFirstPicked(First first) {
                    // Cities load lazily per province: picking a province that has no cities calls
                    // loadCities, and onCitiesLoaded fills the second column.
                    if (first instanceof Province) {
                        // cities of this province are not loaded yet
                        if (first.getSecondList() == null || first.getSecondList().size() == 0) {
                            showLoading("");
                            ((ZZDetailPresenter) presenter).loadCities((Province) first);
                        }
                    }
                }

                @Override
                public void onSecondPicked(Second second) {

                }

                @Override
                public void onPicked(First first, Second second) {
                    // The address row shows the province name followed directly by the city name,
                    // while the province and city fields keep the picked objects for submit.
                    String areaCode = "";
                    if (first instanceof Province) {
                        province = (Province) first;
                        areaCode += province.getName();
                    }
                    // If second is not a City, city keeps its previous value.
                    if (second instanceof City) {
                        city = (City) second;
                        areaCode += city.getName();
                    }

                    tvAddr.setText(areaCode);

                }
            });
        }

        areaPicker.setFirstItems(provinces);
        areaPicker.show();
    }

    /**
     * On success the cached list is replaced and the picker opens. A null list leaves the cache
     * empty, so the next tap on the address row fetches again.
     */
    @Override
    public void onProvincesLoaded(boolean isSuccess, String errMsg, ArrayList<Province> provices) {
        detachView();
        if (isSuccess) {
            provinces.clear();
            if (provices != null) {
                provinces.addAll(provices);
            }
            showAreaPicker();
        } else {
            showToast(errMsg);
        }
    }

    /**
     * Stores the cities on the province so later picks of it skip the fetch. areaPicker exists
     * here because loadCities is called only from its pick listener.
     */
    @Override
    public void onCitiesLoaded(Province province, boolean isSuccess, String errMsg, ArrayList<City> cities) {
        detachView();
        if (isSuccess) {
            if (province != null)
                province.setCities(cities);
            areaPicker.setSecondItems(cities);
        } else {
            showToast(errMsg);
        }
    }

    /**
     * On success, builds the dropdown over the fetched types and shows it under the type row. Each
     * item displays its value, and a click stores the item as selectedLicensesType.
     */
    @Override
    public void onLicensesTypesLoaded(boolean isSuc, String errMsg, ArrayList<LicensesTypeInfo> types) {
        detachView();
        if(isSuc){
            licensesTypes.clear();
            if( types != null ){
                licensesTypes.addAll(types);
            }
            licensesTypeDropdown = new DropDownPopup<LicensesTypeInfo>(this, R.layout.item_pop_dropdown) {
                @Override
                public void onBindItem(ViewHolder holder, LicensesTypeInfo item, int pos) {
                    holder.setText(R.id.tv_name, item.getValue());
                }

                @Override
                public void onItemClick(LicensesTypeInfo item, int pos) {
                    selectedLicensesType = item;
                    tvRztx.setText(item.getValue());

                    licensesTypeDropdown.dismiss();
                }
            };
            licensesTypeDropdown.setData(licensesTypes);
            licensesTypeDropdown.showAt(rlRztx);
        }else {
            showToast(errMsg);
        }
    }

    /**
     * RESULT_OK makes ZZZZActivity reload its list.
     */
    @Override
    public void onSaveResult(boolean isSuc, String msg) {
        detachView();
        if( isSuc ){
            showToast("成功");
            setResult(RESULT_OK);
            finish();
        }else {
            showToast(msg);
        }
    }

    /**
     * Same outcome handling as onSaveResult, for edits of an existing record.
     */
    @Override
    public void onUpdateResult(boolean isSuc, String msg) {
        detachView();
        if( isSuc ){
            showToast("成功");
            setResult(RESULT_OK);
            finish();
        }else {
            showToast(msg);
        }
    }
}
