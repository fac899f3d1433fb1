/*
 * Lets the user pick a cooperation and one of its visit sessions, then opens the exam screen for
 * the teacher given in the launch intent. initView reads the teacher, wires the click handlers and
 * asks the presenter for the company's cooperations. The presenter answers through
 * onCooperationsLoaded, which builds the cooperation picker and auto-selects a lone entry. Each
 * chosen cooperation goes to loadVisits, which rebuilds the visit picker and either resets or
 * auto-selects the visit. Submit needs a cooperation, a visit and a positive teacher id, then
 * routes to the exam and leaves this screen.
 */
package com.zallato.partner.icac.exam.scan_exam;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.ColorInt;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.qqtheme.framework.picker.SinglePicker;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zallato.core.user.UserInfoManager;
import com.zallato.partner.R;
import com.zallato.partner.icac.exam.entity.ScanExamCooperationRst;
import com.zallato.core.base.ui.IBaseActivity;

public class ScanExamActivity extends IBaseActivity<ScanExamPresenter,ScanExamView> implements ScanExamView {

    @Bind(R.id.tv_teacher)
    TextView mTeacherTv;
    @Bind(R.id.tv_company)
    TextView mCompanyTv;
    @Bind(R.id.tv_cooperation)
    TextView mCooperationTv;
    @Bind(R.id.tv_visit_session)
    TextView mVisitSessionTv;
    @Bind(R.id.rl_cooperation)
    RelativeLayout mCooperationRl;
    @Bind(R.id.rl_visit_session)
    RelativeLayout mVisitSessionRl;
    @Bind(R.id.btn_submit)
    Button mSubmitBt;

    /**
     * Read once in initView and applied to every picker built later, so it must be set before any
     * load result arrives.
     */
    @ColorInt
    private int themeColor;
    private int teacherId;
    private String teacherName;

    /**
     * A null picker means there is nothing to choose: no list has loaded yet, or the list was
     * empty. The click handlers then show a toast instead of a picker.
     */
    private SinglePicker<ScanExamCooperationRst.Cooperation> cooperationPicker;
    private SinglePicker<ScanExamCooperationRst.Visit> visitPicker;
    /**
     * The current choices; submit refuses to proceed while either is null.
     */
    private ScanExamCooperationRst.Cooperation selectedCooperation = null;
    private ScanExamCooperationRst.Visit selectedVisit = null;

    /**
     * The extra keys here must match the ones initView reads back from the intent.
     */
    public static void start(Activity activity, int teacherId,String teacherName){
        Intent i = new Intent(activity, ScanExamActivity.class);
        i.putExtra("teacherId",teacherId);
        i.putExtra("teacherName",teacherName);
        activity.startActivity(i);
    }

    @Override
    protected void initView() {
        setTitle("扫一扫考试");
        themeColor = getResources().getColor(R.color.common_theme);
        if(getIntent() != null){
            // A missing extra leaves teacherId at 0, which the submit check teacherId <= 0
            // rejects.
            teacherId = getIntent().getIntExtra("teacherId",0);
            teacherName = getIntent().getStringExtra("teacherName");
            mTeacherTv.setText(teacherName);
            mCompanyTv.setText(UserInfoManager.getInstance().getCompanyName());
        }
        mCooperationRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cooperationPicker != null){
                    cooperationPicker.show();
                }else{
                    showToast("您并无合作项目");
                }
            }
        });
        mVisitSessionRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(visitPicker != null){
                    visitPicker.show();
                }else{
                    showToast("您并无当前合作项目的预约");
                }
            }
        });
        mSubmitBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order, so a user with nothing selected sees only the
                // cooperation message first.
                if(selectedCooperation == null){
                    showToast("您没有选择合作项目,不能进行考试");
                    return;
                }
                if(selectedVisit == null){
                    showToast("您并无预约,不能进行考试");
                    return;
                }
                if(teacherId <= 0){
                    showToast("培训老师信息丢失不能进入考试");
                    return;
                }
                // Passes examType 1 with the chosen visit's id and the teacher id, then calls
                // onBackPressed to leave this screen.
                ARouter.getInstance()
                        .build("/Exam/ExamActivity")
                        .withInt("examType",1)
                        .withInt("VisitId",selectedVisit.getId())
                        .withInt("TeacherId",teacherId)
                        .navigation(ScanExamActivity.this);
                onBackPressed();
            }
        });
        // Requested last, after themeColor and the listeners are set; the reply comes back through
        // onCooperationsLoaded.
        mPresenter.loadCooperations(UserInfoManager.getInstance().getCompanyId());
    }

    @Override
    public ScanExamPresenter newPresenter() {
        return new ScanExamPresenter();
    }

    @Override
    protected String[] getPermissions() {
        return new String[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_exam;
    }

    @Override
    protected int getTitleResId() {
        // 0 here, because initView sets the title text itself with setTitle.
        return 0;
    }

    @Override
    public ScanExamView getView() {
        return this;
    }

    @Override
    public void onCooperationsLoaded(boolean result, ScanExamCooperationRst data, String message) {
        // On failure only the message is shown, and any earlier picker and selection stay as they
        // were.
        if(result){
            // A null or empty list clears the picker, the selection and the label, so the
            // cooperation row shows its "no cooperation" toast.
            if(data == null || data.getCooperationList() == null || data.getCooperationList().size() <= 0){
                cooperationPicker = null;
                selectedCooperation = null;
                mCooperationTv.setText("");
            }else{
                // With exactly one entry it is selected at once and its visits load, and the
                // picker is still built below. For example, a list of [A] shows A's name and fills
                // the visits; a list of [A, B, C] leaves selectedCooperation unchanged until the
                // user picks.
                if(data.getCooperationList().size() == 1){
                    cooperationPicker = null;
                    selectedCooperation = data.getCooperationList().get(0);
                    mCooperationTv.setText(selectedCooperation.getCooperationName());
                    loadVisits(selectedCooperation);
                }
                cooperationPicker = new SinglePicker<>(this, data.getCooperationList());
                cooperationPicker.setCycleDisable(false);
                // Only highlights the first row; selectedCooperation changes only in onItemPicked.
                cooperationPicker.setSelectedIndex(0);
                cooperationPicker.setCanceledOnTouchOutside(true);
                cooperationPicker.setAnimationStyle(R.style.CustomPicker);
                cooperationPicker.setTopLineColor(themeColor);
                cooperationPicker.setDividerColor(themeColor);
                cooperationPicker.setCancelTextColor(themeColor);
                cooperationPicker.setSubmitTextColor(themeColor);
                cooperationPicker.setTextColor(themeColor);
                cooperationPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<ScanExamCooperationRst.Cooperation>() {
                    @Override
                    public void onItemPicked(int index,ScanExamCooperationRst.Cooperation cooperation) {
                        // Each pick reloads the visits, which replaces whatever visit belonged to
                        // the previous cooperation.
                        selectedCooperation = cooperation;
                        mCooperationTv.setText(selectedCooperation.getCooperationName());
                        loadVisits(selectedCooperation);
                    }
                });
            }
        }else{
            showToast(message);
        }
    }

    private void loadVisits(ScanExamCooperationRst.Cooperation cooperation){
        // Empty or missing visits clear the picker, the selection and the label, so submit reports
        // that there is no appointment.
        if(cooperation == null || cooperation.getVisitList() == null || cooperation.getVisitList().size() <= 0){
            visitPicker = null;
            selectedVisit = null;
            mVisitSessionTv.setText("");
        }else{
            // For example, one visit is auto-selected and shown as its address, two spaces, then
            // its session. With three visits, selectedVisit is cleared and the label stays blank
            // until the user picks one.
            if(cooperation.getVisitList().size() == 1){
                visitPicker = null;
                selectedVisit = cooperation.getVisitList().get(0);
                mVisitSessionTv.setText(selectedVisit.getVisitAddress() + "  " + selectedVisit.getVisitSession());
            }else{
                // a visit chosen for a previously selected cooperation no longer applies
                selectedVisit = null;
                mVisitSessionTv.setText("");
            }
            // Built whenever at least one visit exists, so the visit row opens a picker even when
            // a single visit was auto-selected.
            visitPicker = new SinglePicker<>(this,cooperation.getVisitList());
            visitPicker.setCycleDisable(false);
            visitPicker.setSelectedIndex(0);
            visitPicker.setCanceledOnTouchOutside(true);
            visitPicker.setAnimationStyle(R.style.CustomPicker);
            visitPicker.setTopLineColor(themeColor);
            visitPicker.setDividerColor(themeColor);
            visitPicker.setCancelTextColor(themeColor);
            visitPicker.setSubmitTextColor(themeColor);
            visitPicker.setTextColor(themeColor);
            visitPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<ScanExamCooperationRst.Visit>() {
                @Override
                public void onItemPicked(int index,ScanExamCooperationRst.Visit visit) {
                    // Selecting here is what makes submit possible when the cooperation has more
                    // than one visit.
                    selectedVisit = visit;
                    mVisitSessionTv.setText(selectedVisit.getVisitAddress() + "  " + selectedVisit.getVisitSession());
                }
            });
        }
    }
}
