/*
 * Books a visit. onReady wires the pickers and the submit button, then calls onViewStateChanged.
 * That method clears every selection and starts a chained load: showCooperations requests visit
 * times, showVisitTimes requests partner staff, and showPartnerStaffs ends the chain. Each step
 * triggers the next even if it failed, so a later list can load while an earlier one stays null.
 * The user picks a project, date, session, visitors and contact, and refreshViews writes these
 * selection fields back to the screen. Submit checks them in order and calls makeAppointment;
 * showMakeResult posts an AppointmentMakeEvent and closes the screen on success.
 */
package com.zallato.lotusCloud.module.appointment.appointment_make;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.codbking.calendar.DateDialogFragment;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.util.CommonUtils2;
import com.zallato.core.util.DateUtil;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.lotusCloud.R;
import com.zallato.lotusCloud.module.appointment.entity.AppointmentMakeEvent;
import com.zallato.lotusCloud.module.appointment.entity.PartnerStaffRst;
import com.zallato.lotusCloud.module.appointment.entity.VisitTimeRst;
import com.zallato.lotusCloud.module.partner.entity.CooperationRst;
import com.zallato.lotusCloud.pub.base.BaseRefreshActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 预约到访
 */

public class AppointmentMakeActivity extends BaseRefreshActivity implements AppointmentMakeView {

    /**
     * Read once in onReady and applied to the date, session and option pickers.
     */
    @ColorInt
    private int themeColor;

    /**
     * Filled by the load chain, each only when its step succeeds, and null until then. The click
     * handlers check for null or empty before opening a picker.
     */
    private List<CooperationRst> cooperationList;
    private List<VisitTimeRst> visitTimeList;
    private List<PartnerStaffRst> partnerStaffList;

    /**
     * Current choices; all are reset in onViewStateChanged. Choosing another project also resets
     * every choice that follows it.
     */
    private CooperationRst selectedCooperation;
    private String selectedDate;
    private VisitTimeRst selectedVisitTime;
    private VisitTimeRst.VisitSession selectedVisitSession; //选中的预约场次
    private CooperationRst.SquirrelUser selectedSquirrelUser; //选中的对接人

    private View cooperationLayout;
    private View dateLayout;
    private View visitLayout;
    private TextView partnerNameView;
    private TextView cooperationNameView;
    private TextView appointmentDateView;
    private TextView appointmentVisitView;
    private EditText wordsEditText;
    private View squirrelUserLayout;
    private TextView squirrelUserView;
    private Button submitButton;

    /**
     * Shows the same list object as partnerStaffList, so the selected flags toggled on its rows
     * are what submit reads.
     */
    private BaseQuickAdapter<PartnerStaffRst, BaseViewHolder> staffAdapter;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AppointmentMakeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lotus_activity_appointment_make;
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return getView();
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected void onReady() {
        setToolbarTitle("预约到访");

        themeColor = CommonUtils2.getThemeColor(this);
        cooperationLayout = findViewById(R.id.layout_cooperation_name);
        dateLayout = findViewById(R.id.layout_appointment_date);
        visitLayout = findViewById(R.id.layout_appointment_visit);
        squirrelUserLayout = findViewById(R.id.layout_squirrel_user);

        partnerNameView = (TextView) findViewById(R.id.tv_partner_name);
        cooperationNameView = (TextView) findViewById(R.id.tv_cooperation_name);
        appointmentDateView = (TextView) findViewById(R.id.tv_appointment_date);
        appointmentVisitView = (TextView) findViewById(R.id.tv_appointment_visit);
        wordsEditText = (EditText) findViewById(R.id.et_words);
        squirrelUserView = (TextView) findViewById(R.id.tv_squirrel_user);
        submitButton = (Button) findViewById(R.id.btn_submit);

        cooperationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The project picker opens only when at least one project was loaded; otherwise a
                // "no projects" toast is shown.
                if (cooperationList != null && cooperationList.size() > 0) {
                    showOptionPicker(cooperationList, selectedCooperation);
                } else {
                    showToast("不存在预约项目");
                }
            }
        });

        dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });

        visitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires a non-empty list, because the linkage provider indexes visitTimeList
                // directly.
                if (visitTimeList != null && visitTimeList.size() > 0) {
                    showVisitTimePicker();
                } else {
                    showToast("不存在预约");
                }
            }
        });

        squirrelUserLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Contacts belong to the selected project, so this picker cannot open until a
                // project with at least one contact is chosen.
                if (selectedCooperation == null ||
                        selectedCooperation.getSquirrelUserList() == null ||
                        selectedCooperation.getSquirrelUserList().size() <= 0) {
                    showToast("不存在橡果对接人");
                } else {
                    showOptionPicker(selectedCooperation.getSquirrelUserList(), selectedSquirrelUser);
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order: project, date, session, visitors, contact. The
                // first gap shows its toast and returns before any loading starts.
                if (selectedCooperation == null) {
                    showToast("请选择预约项目");
                    return;
                }

                if (TextUtils.isEmpty(selectedDate)) {
                    showToast("请选择预约日期！");
                    return;
                }
                // Converts the picked date string with the full date-time pattern, the same
                // pattern the date picker produces.
                String visitTime = DateUtil.convertDateFormat(selectedDate, "yyyy-MM-dd HH:mm:ss");

                if (selectedVisitSession == null) {
                    showToast("请选择预约场次！");
                    return;
                }
                String visitSession = selectedVisitSession.getName();
                String visitSessionId = selectedVisitSession.getId();

                //预约人
                String loginIds = "";
                // Each selected staff member appends its login id plus a comma; the name falls
                // back to the login id when empty. For example, selecting members with ids a and b
                // gives "a,b,", and the trailing comma is cut off by the substring calls below.
                String loginNames = "";
                if (partnerStaffList != null) {
                    for (PartnerStaffRst item : partnerStaffList) {
                        if (item.isSelected()) {
                            loginIds += item.getLoginId() + ",";
                            loginNames += (TextUtils.isEmpty(item.getName()) ? item.getLoginId() : item.getName()) + ",";
                        }
                    }
                }
                // Empty strings here mean nobody was selected. This check also ensures the
                // substring calls below never run on an empty string.
                if (TextUtils.isEmpty(loginIds) || TextUtils.isEmpty(loginNames)) {
                    showToast("请选择预约来访人员！");
                    return;
                }

                if (selectedSquirrelUser == null) {
                    showToast("请选择橡果对接人！");
                    return;
                }
                String squirrelUserId = selectedSquirrelUser.getId();
                String squirrelUserName = selectedSquirrelUser.getUsername();

                String desc = wordsEditText.getText().toString();

                showLoading("");
                ((AppointmentMakePresenter) presenter).makeAppointment(
                        selectedCooperation.getId(),
                        selectedCooperation.getName(),
                        selectedCooperation.getPartnerId(),
                        selectedCooperation.getPartnerName(),
                        loginIds.substring(0, loginIds.length() - 1),
                        loginNames.substring(0, loginNames.length() - 1),
                        squirrelUserId,
                        squirrelUserName,
                        "0",
                        desc,
                        visitTime,
                        visitSession,
                        visitSessionId);
            }
        });

        // Row label: adminFlag "0" marks an administrator. Otherwise financeFlag "0" marks finance
        // and any other value marks non-finance.
        staffAdapter = new BaseQuickAdapter<PartnerStaffRst, BaseViewHolder>(R.layout.lotus_item_appointment_make_member) {

            @Override
            protected void convert(BaseViewHolder holder, PartnerStaffRst rst) {
                if (rst != null) {

                    holder.setText(R.id.tv_member_name, TextUtils.isEmpty(rst.getName()) ? rst.getLoginId() : rst.getName());

                    switch (rst.getAdminFlag()) {
                        case "0":
                            holder.setText(R.id.tv_member_post, "管理员");
                            break;
                        default:
                            switch (rst.getFinanceFlag()) {
                                case "0":
                                    holder.setText(R.id.tv_member_post, "财务");
                                    break;
                                default:
                                    holder.setText(R.id.tv_member_post, "非财务");
                                    break;
                            }
                            break;
                    }

                    // The selection icon's selected state mirrors the row's flag, so toggling the
                    // flag and redrawing the row updates it.
                    holder.getView(R.id.iv_member_select).setSelected(rst.isSelected());
                }
            }
        };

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
                // Checks the position against the list before touching it. Only the clicked row is
                // redrawn after its flag flips.
                if (partnerStaffList != null && partnerStaffList.size() > position &&
                        partnerStaffList.get(position) != null) {
                    partnerStaffList.get(position).setSelected(!partnerStaffList.get(position).isSelected());
                    staffAdapter.notifyItemChanged(position);
                }
            }
        });

        // No load runs before this point; onViewStateChanged both resets the form and sends the
        // first request of the chain.
        showLoading("");
        onViewStateChanged();
    }

    public AppointmentMakePresenter newPresenter() {
        return new AppointmentMakePresenter();
    }

    public AppointmentMakeView getView() {
        return this;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    /**
     * Opens on the previously picked date. When nothing was picked, or the stored string does not
     * parse, it falls back to the current time.
     */
    private void showDatePicker() {
        Date curDate = null;
        try {
            curDate = DateUtil.parseDate(selectedDate, "yyyy-MM-dd HH:mm:ss");
            if (curDate == null) {
                curDate = Calendar.getInstance().getTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
            curDate = Calendar.getInstance().getTime();
        }

        // The same pattern is used to seed the dialog as to parse selectedDate, so a picked string
        // can be parsed again on the next opening.
        DateDialogFragment dialogFragment = DateDialogFragment.newInstance(
                2,
                themeColor,
                DateUtil.formatDate(curDate, "yyyy-MM-dd HH:mm:ss"),
                "",
                "yyyy-MM-dd HH:mm:ss");
        dialogFragment.setDate(curDate);
        dialogFragment.setOnDateSelectListener(new DateDialogFragment.OnDateSelectListener() {
            @Override
            public void onDateSelected(String dateStr) {
                // The string is stored as returned. refreshViews(false) keeps any message already
                // typed.
                selectedDate = dateStr;
                refreshViews(false);
            }

            @Override
            public void onDateRangeSelected(String startDateStr, String endDateStr) {

            }
        });
        dialogFragment.show(getSupportFragmentManager(), "DateDialog");
    }

    private void showVisitTimePicker() {

        LinkagePicker.Provider provider = new LinkagePicker.Provider<VisitTimeRst, VisitTimeRst.VisitSession, String>() {

            @Override
            @NonNull
            public List<VisitTimeRst> provideFirstData() {
                return visitTimeList;
            }

            @Override
            @NonNull
            public List<VisitTimeRst.VisitSession> provideSecondData(int firstIndex) {
                // A day with no sessions gets a single blank session, so the second column is
                // never empty. onPicked then treats such a day as having no session.
                List<VisitTimeRst.VisitSession> repVisitSession = visitTimeList.get(firstIndex).getSeconds();
                if (repVisitSession == null || repVisitSession.size() <= 0) {
                    repVisitSession = new ArrayList<>();
                    VisitTimeRst.VisitSession visitSession = new VisitTimeRst.VisitSession();
                    visitSession.setFatherName("");
                    visitSession.setName("");
                    repVisitSession.add(visitSession);
                }
                return repVisitSession;
            }

            @Override
            @NonNull
            public List<String> provideThirdData(int firstIndex, int secondIndex) {
                return new ArrayList<>();
            }

            @Override
            public boolean isOnlyTwo() {
                return true;
            }
        };

        // Indexes of the previous pick, so the picker reopens on it; both are 0 when nothing was
        // picked yet.
        int defaultIndex1 = 0;
        if (selectedVisitTime != null) {
            defaultIndex1 = visitTimeList.indexOf(selectedVisitTime);
        }

        int defaultIndex2 = 0;
        if (selectedVisitSession != null) {
            defaultIndex2 = visitTimeList.get(defaultIndex1).getSeconds().indexOf(selectedVisitSession);
        }

        LinkagePicker<VisitTimeRst, VisitTimeRst.VisitSession, String> picker =
                new LinkagePicker<VisitTimeRst, VisitTimeRst.VisitSession, String>(this, provider);
        picker.setCanceledOnTouchOutside(true);
        picker.setTopLineVisible(true);
        picker.setCancelTextColor(themeColor);
        picker.setSubmitTextColor(themeColor);
        picker.setTopLineColor(themeColor);
        picker.setDividerColor(themeColor);
        picker.setTextColor(themeColor);
        picker.setLabelTextColor(themeColor);
        picker.setCycleDisable(true);
        picker.setSelectedIndex(defaultIndex1, defaultIndex2);
        picker.setContentPadding(10, 0);
        picker.setOnPickListener(new LinkagePicker.OnPickListener<VisitTimeRst, VisitTimeRst.VisitSession, String>() {
            @Override
            public void onPicked(VisitTimeRst first, VisitTimeRst.VisitSession second, String third) {
                selectedVisitTime = first;
                // The session is kept only if the chosen day has real sessions. The blank
                // placeholder leaves selectedVisitSession null, so submit asks for a session
                // again.
                if (selectedVisitTime.getSeconds() != null && selectedVisitTime.getSeconds().size() > 0) {
                    selectedVisitSession = second;
                } else {
                    selectedVisitSession = null;
                }
                refreshViews(false);
            }
        });
        picker.show();
    }

    /**
     * Shared by the project and contact pickers. The chosen item's runtime type decides which
     * selection it updates.
     */
    private <T> void showOptionPicker(List<T> options, T defaultOption) {

        int defaultIndex = 0;
        if (defaultOption != null) {
            defaultIndex = options.indexOf(defaultOption);
        }

        cn.qqtheme.framework.picker.SinglePicker<T> picker = new cn.qqtheme.framework.picker.SinglePicker<T>(this, options);
        picker.setSelectedIndex(defaultIndex);
        picker.setCanceledOnTouchOutside(true);
        picker.setAnimationStyle(R.style.CustomPicker);
        picker.setTopLineColor(themeColor);
        picker.setDividerColor(themeColor);
        picker.setCancelTextColor(themeColor);
        picker.setSubmitTextColor(themeColor);
        picker.setTextColor(themeColor);
        picker.setCycleDisable(true);
        picker.setOnItemPickListener(new cn.qqtheme.framework.picker.SinglePicker.OnItemPickListener<T>() {
            @Override
            public void onItemPicked(int index, T item) {
                // Reference comparison: picking the already selected object again changes nothing,
                // so later choices survive.
                if (item != defaultOption) {
                    if (item instanceof CooperationRst) {
                        selectedCooperation = (CooperationRst) item;
                        cooperationNameView.setText(selectedCooperation.getName());

                        // The contact list and the other choices depend on the project, so a new
                        // project clears the session, contact and date. It also empties the
                        // message and deselects all staff.
                        selectedVisitTime = null;
                        selectedVisitSession = null;
                        selectedSquirrelUser = null;

                        selectedDate = null;

                        refreshViews(true);

                        if (partnerStaffList != null) {
                            for (PartnerStaffRst item1 : partnerStaffList) {
                                item1.setSelected(false);
                            }
                        }
                        staffAdapter.setNewData(partnerStaffList);
                    } else if (item instanceof CooperationRst.SquirrelUser) {
                        selectedSquirrelUser = (CooperationRst.SquirrelUser) item;

                        refreshViews(false);
                    }
                }
            }
        });
        picker.show();
    }

    @Override
    public void showCooperations(boolean refreshFlag, List<CooperationRst> rsts, String msg) {
        ((AppointmentMakePresenter) presenter).loadVisitTimes();
        if (refreshFlag) {
            cooperationList = rsts;
            // When exactly one project exists, it is preselected and its name shown, so the user
            // need not open the picker.
            if (cooperationList != null && cooperationList.size() == 1) {
                selectedCooperation = rsts.get(0);
                cooperationNameView.setText(selectedCooperation.getName());
            }
        } else {
            showToast(msg);
        }
    }

    @Override
    public void showVisitTimes(boolean refreshFlag, List<VisitTimeRst> rsts, String msg) {
        ((AppointmentMakePresenter) presenter).loadPartnerStaffs();

        if (refreshFlag) {
            visitTimeList = rsts;
        } else {
            showToast(msg);
        }
    }

    @Override
    public void showPartnerStaffs(boolean refreshFlag, List<PartnerStaffRst> rsts, String msg) {
        if (refreshFlag) {
            // The field and the adapter hold the same list object. Row toggles from the click
            // listener are therefore what submit reads.
            partnerStaffList = rsts;
            staffAdapter.setNewData(rsts);
        } else {
            showToast(msg);
        }

        // Last step of the chain, reached on success or failure, so the refresh and loading states
        // are finished here either way.
        onRefreshFinish();
        detachView();
    }

    @Override
    public void showMakeResult(boolean refreshFlag, String msg) {
        // Runs first on both branches. On success, other listeners are told through the event bus
        // and the screen closes.
        detachView();

        if (refreshFlag) {
            showToast("预约成功！");
            EventBus.getDefault().post(new AppointmentMakeEvent());
            onBackPressed();
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onViewStateChanged() {

        // Every choice is cleared before reloading, so nothing points into lists that are about to
        // be replaced.
        selectedCooperation = null;
        selectedDate = null;
        selectedVisitTime = null;
        selectedVisitSession = null;
        selectedSquirrelUser = null;

        // The partner name is not picked; it comes from the stored company name, and the project
        // request uses the stored company id.
        partnerNameView.setText(PreferenceUtil.getInstance().getCompanyName());

        refreshViews(true);

        ((AppointmentMakePresenter) presenter).loadCooperations(PreferenceUtil.getInstance().getCompanyId());
    }

    /**
     * Writes every selection field back to its view, using an empty string where nothing is
     * chosen. clearWords is true on a reset or a project change, and false on other picks, so
     * typed messages survive those.
     */
    private void refreshViews(boolean clearWords) {
        //项目
        if (selectedCooperation == null) {
            cooperationNameView.setText("");
        } else {
            cooperationNameView.setText(selectedCooperation.getName());
        }

        //预约时间
        if (TextUtils.isEmpty(selectedDate)) {
            appointmentDateView.setText("");
        } else {
            appointmentDateView.setText(selectedDate);
        }

        //预约场次
        if (selectedVisitTime == null || selectedVisitSession == null) {
            appointmentVisitView.setText("");
        } else {
            // The session label joins the parent name and the session name with one space; parent
            // "A" and session "B" show as "A B".
            String texts = selectedVisitSession.getFatherName() + " " + selectedVisitSession.getName();
            appointmentVisitView.setText(texts);
        }

        //预约留言
        if (clearWords) {
            wordsEditText.setText("");
        }

        //对接人
        if (selectedSquirrelUser == null) {
            squirrelUserView.setText("");
        } else {
            squirrelUserView.setText(selectedSquirrelUser.getUsername());
        }
    }
}
