/*
 * Lets a partner book a visit. The user picks a cooperation project, a date, a visit time and
 * session, one or more of the partner's staff, and a contact user, then submits. Loading is
 * chained: loadDefaults asks the presenter for cooperations, onCooperationsLoaded requests visit
 * times, onVisitTimesLoaded requests staff, and onStaffLoaded ends the refresh and hides the
 * loading indicator. Each step starts whatever the previous result was. The selected* fields hold
 * the current choices; the pickers write into them and refreshSummary copies them into the labels.
 * On successful submission the screen posts an AppointmentMakeEvent and closes.
 */
package com.zallato.partner.icac.appointment.appointment_make;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.qqtheme.framework.picker.LinkagePicker;
import cn.qqtheme.framework.picker.SinglePicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.codbking.calendar.DateDialogFragment;
import com.zallato.partner.R;
import com.zallato.partner.icac.appointment.entity.AppointmentMakeEvent;
import com.zallato.partner.icac.appointment.entity.VisitTimeRst;
import com.zallato.partner.icac.partner.entity.CooperationRst;
import com.zallato.partner.icac.partner.entity.PartnerStaffRst;
import com.zallato.partner.pub.BasePresenter;
import com.zallato.partner.pub.BaseView;
import com.zallato.partner.pub.ext.ui.BaseRefreshActivity;
import com.zallato.partner.pub.utils.DateUtils;
import com.zallato.core.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 预约到访
 **/
public class AppointmentMakeActivity extends BaseRefreshActivity implements AppointmentMakeView {

    /**
     * Lists filled by the presenter callbacks; each stays null until its load succeeds.
     */
    private List<CooperationRst> cooperationList;
    private List<VisitTimeRst> visitTimeList;
    private List<PartnerStaffRst> staffList;
    private BaseQuickAdapter<PartnerStaffRst, BaseViewHolder> staffAdapter;

    /**
     * Current choices. loadDefaults clears them all together, and picking a different cooperation
     * clears every one except the cooperation.
     */
    private CooperationRst selectedCooperation;
    /**
     * Kept in the "yyyy-MM-dd HH:mm:ss" pattern given to the date dialog, which pickDate parses
     * back.
     */
    private String selectedDate;
    private VisitTimeRst selectedVisitTime;
    /**
     * Session picked in the picker's second column; selectedVisitTime holds its parent entry from
     * the first column.
     */
    private VisitTimeRst.VisitSession selectedSession;
    private CooperationRst.SquirrelUser selectedSquirrelUser;

    private View cooperationLayout, dateLayout, visitLayout, squirrelUserLayout;
    private TextView partnerNameText, cooperationNameText, dateText, visitText, squirrelUserText;
    private EditText wordsEdit;
    private Button submitButton;
    /**
     * Resolved once in onPermissionsGranted and reused to color every picker and the date dialog.
     */
    @ColorInt
    private int themeColor;

    @Override
    public BaseView createView() {
        return getView();
    }

    @Override
    public BasePresenter createPresenter() {
        return createMakePresenter();
    }

    /**
     * Opens this screen from another activity; no extras are needed.
     */
    public static void start(Activity from) {
        from.startActivity(new Intent(from, AppointmentMakeActivity.class));
    }

    @Override
    protected void onPermissionsGranted() {
        setToolbarTitle("预约到访");
        // Must be set before any picker opens, since every picker reads it.
        themeColor = getResources().getColor(R.color.common_theme);
        // find views
        cooperationLayout = findViewById(R.id.layout_cooperation_name);
        dateLayout = findViewById(R.id.layout_appointment_date);
        visitLayout = findViewById(R.id.layout_appointment_visit);
        squirrelUserLayout = findViewById(R.id.layout_squirrel_user);
        partnerNameText = (TextView) findViewById(R.id.tv_partner_name);
        cooperationNameText = (TextView) findViewById(R.id.tv_cooperation_name);
        dateText = (TextView) findViewById(R.id.tv_appointment_date);
        visitText = (TextView) findViewById(R.id.tv_appointment_visit);
        wordsEdit = (EditText) findViewById(R.id.et_words);
        squirrelUserText = (TextView) findViewById(R.id.tv_squirrel_user);
        submitButton = (Button) findViewById(R.id.btn_submit);
        // set listeners
        cooperationLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the cooperation list with the current choice preselected.
                showPicker(cooperationList, selectedCooperation);
            }
        });
        dateLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pickDate();
            }
        });
        visitLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pickVisitTime();
            }
        });
        squirrelUserLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The contact users come from the selected cooperation, so a cooperation must be
                // chosen first.
                if (selectedCooperation == null) {
                    showToast("请选择预约项目");
                    return;
                }
                showPicker(selectedCooperation.getSquirrelUserList(), selectedSquirrelUser);
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checks run in a fixed order: cooperation, date, session, staff, contact. The
                // first missing choice shows a toast and stops, so only one message appears at a
                // time.
                if (selectedCooperation == null) {
                    showToast("请选择预约项目");
                    return;
                }
                if (TextUtils.isEmpty(selectedDate)) {
                    showToast("请选择预约日期！");
                    return;
                }
                // Reformats the stored date string into the same full pattern before it is sent.
                String targetDate = DateUtils.formatDate(selectedDate, "yyyy-MM-dd HH:mm:ss");
                if (selectedSession == null) {
                    showToast("请选择预约场次！");
                    return;
                }
                // visit session
                String visitSessionName = selectedSession.getName();
                String visitSessionId = selectedSession.getId();
                // staff user ids and names
                String staffUserIds = "";
                String staffUserNames = "";
                if (staffList != null) {
                    for (PartnerStaffRst item : staffList) {

                        if (item.isSelected()) {
                            staffUserIds += item.getLoginId() + ",";
                            // When the name is empty, the login id is used instead, matching what
                            // the list rows show.
                            staffUserNames += (TextUtils.isEmpty(item.getName()) ? item.getLoginId() : item.getName()) + ",";
                        }
                    }
                }
                // Empty strings mean no staff was selected. This check also ensures substring
                // below never runs on an empty string.
                if (TextUtils.isEmpty(staffUserIds) || TextUtils.isEmpty(staffUserNames)) {
                    showToast("请选择预约来访人员！");
                    return;
                }

                // squirrel user
                if (selectedSquirrelUser == null) {
                    showToast("请选择松对接人！");
                    return;
                }
                String squirrelUserId = selectedSquirrelUser.getId();
                String squirrelUserName = selectedSquirrelUser.getUsername();
                // make appointment, audit status "0" (审核中)
                String words = wordsEdit.getText().toString();
                showLoading("");
                ((AppointmentMakePresenter) presenter).makeAppointment(selectedCooperation.getId(), selectedCooperation.getName(), selectedCooperation.getPartnerId(), selectedCooperation.getPartnerName(), staffUserIds.substring(
                        0, staffUserIds.length() - 1), staffUserNames.substring(0, staffUserNames.length() - 1), squirrelUserId, squirrelUserName, "0", words,
                        targetDate, visitSessionName, visitSessionId);
            }
        });
        // members
        staffAdapter = new BaseQuickAdapter<PartnerStaffRst, BaseViewHolder>(R.layout.item_appointment_make_member) {

            @Override
            protected void convert(BaseViewHolder helper, PartnerStaffRst item) {
                if (item != null) {
                    helper.setText(R.id.tv_member_name, TextUtils.isEmpty(item.getName()) ? item.getLoginId() : item.getName());
                    String adminFlag = item.getAdminFlag();
                    // An adminFlag of "0" labels the member as administrator. Otherwise a
                    // financeFlag of "0" gives finance, and any other value gives non-finance.
                    switch (adminFlag) {
                        case "0":
                            helper.setText(R.id.tv_member_post, "管理员");
                            break;
                        default:
                            String financeFlag = item.getFinanceFlag();
                            switch (financeFlag) {
                                case "0":
                                    helper.setText(R.id.tv_member_post, "财务");
                                    break;
                                default:
                                    helper.setText(R.id.tv_member_post, "非财务");
                                    break;
                            }
                            break;
                    }
                    // The icon's selected state mirrors isSelected, which the item click toggles
                    // and submit reads.
                    helper.getView(R.id.iv_member_select).setSelected(item.isSelected());
                }
            }
        };
        // The layout manager turns off vertical scrolling, as in the detail screen.
        recyclerView.setLayoutManager(new LinearLayoutManager(this) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(staffAdapter);
        staffAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selection flag lives on the staff object itself. Toggling it here is what
                // submit later reads; the size check skips positions beyond the list.
                if (staffList != null && staffList.size() > position) {
                    if (staffList.get(position) != null) {
                        staffList.get(position).setSelected(!staffList.get(position).isSelected());
                        staffAdapter.notifyItemChanged(position);
                    }
                }
            }
        });
        // load default
        showLoading("");
        loadDefaults();
    }

    public AppointmentMakeView getView() {
        return this;
    }

    public AppointmentMakePresenter createMakePresenter() {
        return new AppointmentMakePresenter();
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[] {};
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appointment_make;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    /**
     * Opens the calendar dialog preset to the current choice. It uses the current time when
     * nothing is selected, when parsing returns null, or when parsing throws.
     */
    private void pickDate() {
        Date date = null;
        try {
            date = DateUtils.parseDate(selectedDate, "yyyy-MM-dd HH:mm:ss");
            if (date == null) {
                date = Calendar.getInstance().getTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
            date = Calendar.getInstance().getTime();
        }
        DateDialogFragment fragment = DateDialogFragment.newInstance(2, themeColor, DateUtils.formatDate(date, "yyyy-MM-dd HH:mm:ss"), "", "yyyy-MM-dd HH:mm:ss");
        fragment.setDate(date);
        fragment.setOnDateSelectListener(new DateDialogFragment.OnDateSelectListener() {

            @Override
            public void onDateSelected(String date) {
                // Stores the string the dialog returns. Passing false keeps the typed message.
                selectedDate = date;
                refreshSummary(false);
            }

            @Override
            public void onDateRangeSelected(String startDate, String endDate) {}
        });
        fragment.show(getSupportFragmentManager(), "DateDialog");
    }

    private void pickVisitTime() {
        // The picker has two columns: visit times first, and the selected time's sessions second.
        // The third column is always an empty list because isOnlyTwo returns true.
        LinkagePicker.Provider provider = new LinkagePicker.Provider<VisitTimeRst, VisitTimeRst.VisitSession, String>() {

            @NonNull
            @Override
            public List<VisitTimeRst> provideFirstData() {
                return visitTimeList;
            }

            @NonNull
            @Override
            public List<VisitTimeRst.VisitSession> provideSecondData(int index) {
                return visitTimeList.get(index).getSeconds();
            }

            @NonNull
            @Override
            public List<String> provideThirdData(int firstIndex, int secondIndex) {
                return new ArrayList<>();
            }

            @Override
            public boolean isOnlyTwo() {
                return true;
            }
        };
        // default selected
        int defaultFirst = 0;
        int defaultSecond = 0;
        if (selectedVisitTime != null) {
            defaultFirst = visitTimeList.indexOf(selectedVisitTime);
        }
        if (selectedSession != null) {
            defaultSecond = visitTimeList.get(defaultFirst).getSeconds().indexOf(selectedSession);
        }

        LinkagePicker picker = new LinkagePicker(this, provider);
        picker.setCanceledOnTouchOutside(true);
        picker.setTopLineVisible(true);
        picker.setCancelTextColor(themeColor);
        picker.setSubmitTextColor(themeColor);
        picker.setTopLineColor(themeColor);
        picker.setDividerColor(themeColor);
        picker.setTextColor(themeColor);
        picker.setLabelTextColor(themeColor);
        picker.setCycleDisable(true);
        picker.setSelectedIndex(defaultFirst, defaultSecond);
        picker.setContentPadding(10, 0);
        picker.setOnPickListener(new LinkagePicker.OnPickListener<VisitTimeRst, VisitTimeRst.VisitSession, String>() {

            @Override
            public void onPicked(VisitTimeRst visitTime, VisitTimeRst.VisitSession session, String third) {
                // Both levels are stored together, so refreshSummary shows the session only when
                // both are set.
                selectedVisitTime = visitTime;
                selectedSession = session;
                refreshSummary(false);
            }
        });
        picker.show();
    }

    /**
     * Generic single-column picker shared by the cooperation and contact-user lists. The default
     * position is found by indexOf, which compares with equals; with no current choice it starts
     * at 0.
     */
    private <T> void showPicker(List<T> dataList, final T selectedItem) {
        int defaultPosition = 0;
        if (selectedItem != null) {
            defaultPosition = dataList.indexOf(selectedItem);
        }
        SinglePicker cooperationPicker = new SinglePicker<>(this, dataList);
        cooperationPicker.setSelectedIndex(defaultPosition);
        cooperationPicker.setCanceledOnTouchOutside(true);
        cooperationPicker.setAnimationStyle(R.style.CustomPicker);
        cooperationPicker.setTopLineColor(themeColor);
        cooperationPicker.setDividerColor(themeColor);
        cooperationPicker.setCancelTextColor(themeColor);
        cooperationPicker.setSubmitTextColor(themeColor);
        cooperationPicker.setTextColor(themeColor);
        cooperationPicker.setCycleDisable(true);
        cooperationPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<T>() {

            @Override
            public void onItemPicked(int index, T item) {
                // This reference comparison means picking the already selected object does nothing
                // and keeps the dependent choices.
                if (item != selectedItem) {
                    // A new cooperation clears the date, the visit time, the session and the
                    // contact. It empties the message through refreshSummary(true) and unselects
                    // every staff member, so no choice made under the previous project carries
                    // over.
                    if (item instanceof CooperationRst) {
                        selectedCooperation = (CooperationRst) item;
                        cooperationNameText.setText(selectedCooperation.getName());
                        selectedVisitTime = null;
                        selectedSession = null;
                        selectedSquirrelUser = null;
                        selectedDate = null;
                        refreshSummary(true);
                        // refresh staffs
                        if (staffList != null) {
                            for (PartnerStaffRst staff : staffList) {
                                staff.setSelected(false);
                            }
                        }
                        // Rebinding the adapter redraws all staff rows with their cleared
                        // selection icons.
                        staffAdapter.setNewData(staffList);
                    } else if (item instanceof CooperationRst.SquirrelUser) {
                        selectedSquirrelUser = (CooperationRst.SquirrelUser) item;
                        refreshSummary(false);
                    }
                }
            }
        });
        cooperationPicker.show();
    }

    @Override
    public void onCooperationsLoaded(boolean result, List<CooperationRst> data, String message) {
        ((AppointmentMakePresenter) presenter).loadVisitTimes();
        if (result) {
            this.cooperationList = data;
            // check cooperation list size
            if (cooperationList != null && cooperationList.size() == 1) {
                selectedCooperation = data.get(0);
                cooperationNameText.setText(selectedCooperation.getName());
            }
        } else {
            showToast(message);
        }
    }

    @Override
    public void onVisitTimesLoaded(boolean result, List<VisitTimeRst> data, String message) {
        ((AppointmentMakePresenter) presenter).loadStaff();
        if (result) {
            this.visitTimeList = data;
        } else {
            showToast(message);
        }
    }

    @Override
    public void onStaffLoaded(boolean result, List<PartnerStaffRst> data, String message) {
        if (result) {
            staffList = data;
            // Replaces the shown rows with the new staff objects, all carrying their own selection
            // flags.
            staffAdapter.setNewData(staffList);
        } else {
            showToast(message);
        }
        // Last step of the load chain, so the refresh and the loading indicator end here on
        // success and on failure.
        finishRefresh();
        dismissLoading();
    }

    @Override
    public void onSubmitResult(boolean result, String message) {
        dismissLoading();
        if (result) {
            showToast("预约成功！");
            // Posts the event on the default EventBus for any subscribers, then leaves the screen.
            EventBus.getDefault().post(new AppointmentMakeEvent());
            onBackPressed();
        } else {
            showToast(message);
        }
    }

    @Override
    public void loadDefaults() {
        // reset default
        selectedCooperation = null;
        selectedDate = null;
        selectedVisitTime = null;
        selectedSession = null;
        selectedSquirrelUser = null;
        // set partner name
        partnerNameText.setText(PreferenceUtil.getInstance().getPartnerName());
        // fill default views
        refreshSummary(true);
        // load data
        ((AppointmentMakePresenter) presenter).loadCooperations(PreferenceUtil.getInstance().getPartnerId());
    }

    /**
     * Writes each choice into its label, or an empty string when unset. The message box is cleared
     * only when clearEditText is true, which happens when choices are reset together.
     */
    private void refreshSummary(boolean clearEditText) {
        // cooperation
        if (selectedCooperation == null) {
            cooperationNameText.setText("");
        } else {
            cooperationNameText.setText(selectedCooperation.getName());
        }
        // date
        if (TextUtils.isEmpty(selectedDate)) {
            dateText.setText("");
        } else {
            dateText.setText(selectedDate);
        }
        // visit session
        if (selectedVisitTime == null || selectedSession == null) {
            visitText.setText("");
        } else {
            // The label joins the session's father name and its own name with a space.
            visitText.setText(selectedSession.getFatherName() + " " + selectedSession.getName());
        }
        if (clearEditText) {
            wordsEdit.setText("");
        }
        // squirrel user
        if (selectedSquirrelUser == null) {
            squirrelUserText.setText("");
        } else {
            squirrelUserText.setText(selectedSquirrelUser.getUsername());
        }
    }

}
