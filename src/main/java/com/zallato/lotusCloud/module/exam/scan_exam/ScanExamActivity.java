/*
 * Lets a user whose training teacher was identified by a scan choose a cooperation project and one
 * of its visits, then asks the server whether to start an exam or a teacher evaluation. On start
 * the screen fills the header from intent extras and preferences and loads the cooperations;
 * onCooperationsLoaded builds the cooperation picker, and choosing a cooperation rebuilds the
 * visit picker through setupVisitPicker. Submitting sends teacher, visit and company ids to
 * ScanExamPresenter, and onSubmitResult opens ExamActivity or TeacherEvaluateActivity from the
 * returned type code. selectedCooperation and selectedVisit are the state shared between the
 * pickers, the submit check and the result handler.
 */
package com.zallato.lotusCloud.module.exam.scan_exam;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.ColorInt;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.SinglePicker;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zallato.api_lotus.entity.MyPartnerInfoEntity;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.util.CommonUtils2;
import com.zallato.core.util.DateUtil;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.lotusCloud.R;
import com.zallato.lotusCloud.module.exam.ExamActivity;
import com.zallato.lotusCloud.module.exam.entity.ScanExamCooperationRst;
import com.zallato.lotusCloud.module.exam.teacher.TeacherEvaluateActivity;
import com.zallato.lotusCloud.pub.base.BaseActivity;

import java.util.Calendar;

/***
 * 扫一扫考试
 */
@Route(name = "扫码考试", path = "/Exam/ScanExamActivity")
public class ScanExamActivity extends BaseActivity implements ScanExamView {

    /**
     * 1 考试 2 评估
     **/
    private static final String TYPE_EXAM = "1";
    /**
     * "1" and "2" are compared with the string data returned by the submit request to choose the
     * next screen.
     */
    private static final String TYPE_EVALUATE = "2";

    /**
     * 选择器颜色
     **/
    @ColorInt
    private int pickerStyle;

    /**
     * 选择的合作项目
     **/
    private ScanExamCooperationRst.Cooperation selectedCooperation = null;
    /**
     * 选择的拜访项
     **/
    private ScanExamCooperationRst.Visit selectedVisit = null;

    /**
     * Header fields, filled in onReady from the intent, the preferences and today's date.
     */
    TextView tvTeacher;
    TextView tvCompany;
    TextView tvCooperation;
    TextView tvVisitSession;
    TextView tvUserName;
    TextView tvDate;

    /**
     * Rows that open the cooperation and visit pickers when tapped.
     */
    RelativeLayout rlCooperation;
    RelativeLayout rlVisitSession;

    Button btnSubmit;

    /**
     * 老师Id
     **/
    private int teacherId;
    /**
     * Passed on to TeacherEvaluateActivity when the server answers with the evaluate type.
     */
    private String teacherName;
    private String teacherAddress;

    /**
     * A null picker means nothing is left to choose; tapping its row then shows a toast instead.
     */
    private SinglePicker<ScanExamCooperationRst.Cooperation> cooperationPicker;
    private SinglePicker<ScanExamCooperationRst.Visit> visitPicker;

    public BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    public LoadView getPresenterView() {
        return createView();
    }

    /**
     * The teacher extras are read back in onReady; a missing teacherId becomes 0 there and blocks
     * submission.
     */
    public static void start(Activity context, int teacherId, String teacherName,
                             String teacherAddress) {
        Intent starter = new Intent(context, ScanExamActivity.class);
        starter.putExtra("teacherId", teacherId);
        starter.putExtra("teacherName", teacherName);
        starter.putExtra("teacherAddress", teacherAddress);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lotus_activity_scan_exam;
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    /**
     * Binds the views, fills the header, sets the click handlers, and only then starts loading
     * cooperations, so the callbacks find views that are already bound.
     */
    @Override
    protected void onReady() {
        setToolbarTitle("扫一扫考试");

        // The theme colour is read once and applied to every picker's lines, dividers and text.
        pickerStyle = CommonUtils2.getThemeColor(this);

        tvTeacher = (TextView) findViewById(R.id.tv_teacher);
        tvCompany = (TextView) findViewById(R.id.tv_company);
        tvCooperation = (TextView) findViewById(R.id.tv_cooperation);
        tvVisitSession = (TextView) findViewById(R.id.tv_visit_session);
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        tvDate = (TextView) findViewById(R.id.tv_date);
        rlCooperation = (RelativeLayout) findViewById(R.id.rl_cooperation);
        rlVisitSession = (RelativeLayout) findViewById(R.id.rl_visit_session);
        btnSubmit = (Button) findViewById(R.id.btn_submit);

        // Cached company info; it may be null, which leaves the user name blank.
        MyPartnerInfoEntity mCompanyInfo = PreferenceUtil.getInstance().getObject("SP_COMPANY_INFO", MyPartnerInfoEntity.class);

        if (getIntent() != null) {
            teacherId = getIntent().getIntExtra("teacherId", 0);
            teacherName = getIntent().getStringExtra("teacherName");
            teacherAddress = getIntent().getStringExtra("teacherAddress");

            tvTeacher.setText(teacherName);
            tvCompany.setText(PreferenceUtil.getInstance().getCompanyName());
            // Shows today's date as yyyy-MM-dd, e.g. 2024-03-05 style.
            tvDate.setText(DateUtil.formatDate(Calendar.getInstance().getTime(), "yyyy-MM-dd"));
            if (mCompanyInfo != null && mCompanyInfo.getPdcPartnerDTO() != null) {
                tvUserName.setText(mCompanyInfo.getPdcPartnerDTO().getName());
            } else {
                tvUserName.setText("");
            }
        }

        rlCooperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cooperationPicker != null) {
                    cooperationPicker.show();
                } else {
                    showToast("您并无合作项目");
                }
            }
        });

        rlVisitSession.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (visitPicker != null) {
                    visitPicker.show();
                } else {
                    showToast("您并无当前合作项目的预约");
                }

            }
        });

        // The three checks run in the same order as in onSubmitResult: cooperation, then visit,
        // then a positive teacher id.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedCooperation == null) {
                    showToast("您没有选择合作项目,不能进行考试");
                    return;
                }

                if (selectedVisit == null) {
                    showToast("您并无预约,不能进行考试");
                    return;
                }

                if (teacherId <= 0) {
                    showToast("培训老师信息丢失不能进入考试");
                    return;
                }

                ((ScanExamPresenter) presenter).submitExam(teacherId, selectedVisit.getId(),
                        PreferenceUtil.getInstance().getCompanyId());
            }
        });


        ((ScanExamPresenter) presenter).loadCooperations(PreferenceUtil.getInstance().getCompanyId());
    }

    /**
     * Creates the presenter this screen casts to ScanExamPresenter.
     */
    public ScanExamPresenter createPresenter() {
        return new ScanExamPresenter();
    }

    public ScanExamView createView() {
        return this;
    }

    /**
     * On success with a non-empty list, a single cooperation is selected at once and its visits
     * are loaded, so the user does not have to open the picker. The picker is still built either
     * way, so one item can be re-picked. An empty or null list clears the selection; a failure
     * only shows the error.
     */
    @Override
    public void onCooperationsLoaded(boolean success, ScanExamCooperationRst data,
                                     String error) {
        if (success) {
            if (data != null && data.getCooperationList() != null && data.getCooperationList().size() > 0) {
                if (data.getCooperationList().size() == 1) {
                    cooperationPicker = null;
                    selectedCooperation = data.getCooperationList().get(0);
                    tvCooperation.setText(selectedCooperation.getCooperationName());

                    setupVisitPicker(selectedCooperation);
                }
                cooperationPicker = new SinglePicker<>(this, data.getCooperationList());
                cooperationPicker.setCycleDisable(false);
                // Starts the wheel on the first item; nothing is selected until the user confirms,
                // apart from the single-item case above.
                cooperationPicker.setSelectedIndex(0);
                cooperationPicker.setCanceledOnTouchOutside(true);
                cooperationPicker.setAnimationStyle(R.style.CustomPicker);

                cooperationPicker.setTopLineColor(pickerStyle);
                cooperationPicker.setDividerColor(pickerStyle);
                cooperationPicker.setCancelTextColor(pickerStyle);
                cooperationPicker.setSubmitTextColor(pickerStyle);
                cooperationPicker.setTextColor(pickerStyle);

                cooperationPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<ScanExamCooperationRst.Cooperation>() {
                    @Override
                    public void onItemPicked(int index, ScanExamCooperationRst.Cooperation item) {
                        // Picking a cooperation always rebuilds the visit picker, which drops a
                        // visit chosen under the previous cooperation.
                        selectedCooperation = item;
                        tvCooperation.setText(selectedCooperation.getCooperationName());

                        setupVisitPicker(selectedCooperation);
                    }
                });
            } else {
                cooperationPicker = null;
                selectedCooperation = null;
                tvCooperation.setText("");
            }
        } else {
            showToast(error);
        }
    }

    /**
     * The selection is checked again because it can change while the request is in flight, for
     * example when a newly picked cooperation with several visits resets selectedVisit to null.
     */
    @Override
    public void onSubmitResult(boolean success, String data, String error) {
        if (success) {
            if (selectedCooperation == null) {
                showToast("您没有选择合作项目,不能进行考试");
                return;
            }
            if (selectedVisit == null) {
                showToast("您并无预约,不能进行考试");
                return;
            }
            if (teacherId <= 0) {
                showToast("培训老师信息丢失不能进入考试");
                return;
            }
            // "1" opens the exam and "2" opens the teacher evaluation for the same visit and
            // teacher; any other value shows the raw data and keeps this screen open.
            switch (data) {
                case TYPE_EXAM:
                    ExamActivity.start(this, selectedVisit.getId(), teacherId);
                    break;
                case TYPE_EVALUATE:
                    TeacherEvaluateActivity.start(this, selectedVisit.getId(), teacherId,
                            teacherName, teacherAddress);
                    break;
                default:
                    showToast("数据异常：data=" + data);
                    return;
            }
            // This screen closes only after the next one has been launched, with a slide-in
            // transition.
            onBackPressed();
            overridePendingTransition(com.zallato.core.R.anim.common_right_in, com.zallato.core.R.anim.common_left_out);
        } else {
            showToast(error);
        }
    }

    /**
     * With exactly one visit, that visit is selected and shown; with several, the selection is
     * cleared so the user must pick one. With none, the picker is removed so the row shows a
     * toast. The picker is rebuilt from this cooperation's visits on each call.
     */
    private void setupVisitPicker(ScanExamCooperationRst.Cooperation cooperation) {
        if (cooperation != null && cooperation.getVisitList() != null && cooperation.getVisitList().size() > 0) {
            if (cooperation.getVisitList().size() == 1) {
                visitPicker = null;
                selectedVisit = cooperation.getVisitList().get(0);
                tvVisitSession.setText(selectedVisit.getVisitAddress() + "  " + selectedVisit.getVisitSession());
            } else {
                selectedVisit = null;
                tvVisitSession.setText("");
            }
            visitPicker = new SinglePicker<>(this, cooperation.getVisitList());
            visitPicker.setCycleDisable(false);
            visitPicker.setSelectedIndex(0);
            visitPicker.setCanceledOnTouchOutside(true);
            visitPicker.setAnimationStyle(R.style.CustomPicker);

            visitPicker.setTopLineColor(pickerStyle);
            visitPicker.setDividerColor(pickerStyle);
            visitPicker.setCancelTextColor(pickerStyle);
            visitPicker.setSubmitTextColor(pickerStyle);
            visitPicker.setTextColor(pickerStyle);

            visitPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<ScanExamCooperationRst.Visit>() {
                @Override
                public void onItemPicked(int index, ScanExamCooperationRst.Visit item) {
                    selectedVisit = item;
                    tvVisitSession.setText(selectedVisit.getVisitAddress() + "  " + selectedVisit.getVisitSession());
                }
            });
        } else {
            visitPicker = null;
            selectedVisit = null;
            tvVisitSession.setText("");
        }
    }

}
