/*
 * Shows the details of one visit appointment. It reads a visit id from the launching Intent, asks
 * the presenter for that appointment, and fills the labels and two non-scrolling lists when
 * showDetail is called back. start() stores the id under the "VisitID" extra, and
 * onPermissionsGranted reads it back with the same key. All views and both adapters are bound in
 * onPermissionsGranted before the request is sent, so showDetail can write into them.
 */
package com.zallato.partner.icac.appointment.appointment_detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallato.partner.R;
import com.zallato.partner.icac.appointment.entity.AppointmentDetailRst;
import com.zallato.partner.pub.BaseActivity;
import com.zallato.partner.pub.BasePresenter;
import com.zallato.partner.pub.BaseView;
import com.zallato.partner.pub.utils.DateUtils;

/**
 * 预约详情
 */

public class AppointmentDetailActivity extends BaseActivity implements AppointmentDetailView{

    /**
     * Visit id from the launching Intent. It stays null when the extra is absent, and then no
     * detail request is sent.
     */
    private String visitId;
    private TextView appointmentName;
    private TextView cooperationName;//合作名称
    private TextView appointmentDate;//预约日期
    private TextView appointmentVisit;//预约场次
    private TextView auditStatus;//审核状态
    private TextView auditReply;//审核回复
    private TextView appointmentWords;//预约留言
    /**
     * Both adapters start empty and receive their rows only in showDetail, via setNewData.
     */
    private BaseQuickAdapter<AppointmentDetailRst.SquirrelUser, BaseViewHolder> squirrelUserAdapter;
    private BaseQuickAdapter<AppointmentDetailRst.PartnerUser, BaseViewHolder> partnerUserAdapter;
    /**
     * Wrapper rows for the audit reply and the visit notes; each is hidden when its text is empty.
     */
    private View auditReplyLayout, appointmentWordsLayout;


    /**
     * Returns this activity as the view that createView hands to the base class.
     */
    public AppointmentDetailView getView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appointment_detail;
    }

    @Override
    protected String[] getRequiredPermissions() {
        // An empty array means this screen asks for no runtime permissions.
        return new String[0];
    }

    @Override
    protected int getPermissionRequestCode() {
        return 0;
    }

    @Override
    public BaseView createView() {
        return getView();
    }

    @Override
    public BasePresenter createPresenter() {
        // The cast to AppointmentDetailPresenter before loadAppointmentDetail relies on this
        // returning that type.
        return createDetailPresenter();
    }

    @Override
    protected void onPermissionsGranted() {
        setToolbarTitle("预约详情");
        if(getIntent() != null){
            // The key must match the one written in start(), or visitId stays null and nothing
            // loads.
            visitId = getIntent().getStringExtra("VisitID");
        }
        appointmentName = (TextView)findViewById(R.id.tv_appointment_name);
        cooperationName = (TextView)findViewById(R.id.tv_cooperation_name);
        appointmentDate = (TextView)findViewById(R.id.tv_appointment_date);
        appointmentVisit = (TextView)findViewById(R.id.tv_appointment_visit);
        auditStatus = (TextView)findViewById(R.id.tv_audit_status);
        auditReply = (TextView)findViewById(R.id.tv_audit_reply);
        appointmentWords = (TextView)findViewById(R.id.tv_appointment_words);
        auditReplyLayout = findViewById(R.id.layout_audit_reply);
        appointmentWordsLayout = findViewById(R.id.layout_appointment_words);
        RecyclerView squrriel_user_rv = (RecyclerView)findViewById(R.id.rv_squirrel_user);
        //预约来访人
        partnerUserAdapter = new BaseQuickAdapter<AppointmentDetailRst.PartnerUser, BaseViewHolder>(R.layout.item_appointment_detail_member) {
            @Override
            protected void convert(BaseViewHolder helper, AppointmentDetailRst.PartnerUser item) {
                helper.setText(R.id.tv_appointment_member, item.getName());
            }
        };
        // Turning off vertical scrolling in the layout manager stops the list from scrolling on
        // its own inside the page.
        recyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(partnerUserAdapter);
        //松鼠对接人
        squirrelUserAdapter = new BaseQuickAdapter<AppointmentDetailRst.SquirrelUser, BaseViewHolder>(R.layout.item_appointment_detail_squirrel) {
            @Override
            protected void convert(BaseViewHolder helper, AppointmentDetailRst.SquirrelUser item) {
                helper.setText(R.id.tv_squirrel_user, item.getUsername());
                helper.setText(R.id.tv_squirrel_position, item.getPositionName());
            }
        };
        squrriel_user_rv.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        squrriel_user_rv.setHasFixedSize(true);
        squrriel_user_rv.setAdapter(squirrelUserAdapter);
        // The request goes out only when an id was passed. Otherwise the loading indicator never
        // shows and the fields stay empty.
        if(!TextUtils.isEmpty(visitId)){
            showLoading("");
            ((AppointmentDetailPresenter)presenter).loadAppointmentDetail(visitId);
        }
    }

    public AppointmentDetailPresenter createDetailPresenter() {
        return new AppointmentDetailPresenter();
    }

    /**
     * Entry point for other screens: puts the visit id into the Intent under "VisitID" and opens
     * this activity.
     */
    public static void start(Activity activity, String visitId){
        Intent intent = new Intent(activity, AppointmentDetailActivity.class);
        intent.putExtra("VisitID", visitId);
        activity.startActivity(intent);
    }

    /**
     * 显示预约详情
     */
    @Override
    public void showDetail(boolean success, AppointmentDetailRst appointmentDetailRst, String msg) {
        // Dismissed before branching, so the loading indicator closes on failure as well as on
        // success.
        dismissLoading();
        if(success){
            appointmentName.setText(appointmentDetailRst.getPartnerName());
            cooperationName.setText(appointmentDetailRst.getCooperationName());
            // Only the date part of the visit date is shown, in the "yyyy-MM-dd" pattern.
            appointmentDate.setText(DateUtils.formatDate(appointmentDetailRst.getVisitDate(), "yyyy-MM-dd"));
            appointmentVisit.setText(appointmentDetailRst.getVisitSession());
            // The notes row is shown only when notes exist; the audit reply row below follows the
            // same rule.
            if(!TextUtils.isEmpty(appointmentDetailRst.getVisitNotes())){
                appointmentWordsLayout.setVisibility(View.VISIBLE);
                appointmentWords.setText(appointmentDetailRst.getVisitNotes());
            }else{
                appointmentWordsLayout.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(appointmentDetailRst.getAuditReason())){
                auditReplyLayout.setVisibility(View.VISIBLE);
                auditReply.setText(appointmentDetailRst.getAuditReason());
            }else{
                auditReplyLayout.setVisibility(View.GONE);
            }
            // Maps the status code to a label and color. "0" shows under review, and "1" shows
            // appointment succeeded in the theme color. Any other value, including unknown codes,
            // shows appointment failed.
            switch (appointmentDetailRst.getAuditStatus()){
                case "0"://审核中
                    auditStatus.setText("审核中");
                    auditStatus.setTextColor(Color.parseColor("#F8A730"));
                    break;
                case "1"://审核通过
                    auditStatus.setText("预约成功");
                    auditStatus.setTextColor(getResources().getColor(R.color.common_theme));
                    break;
                default:
                    auditStatus.setText("预约失败");
                    auditStatus.setTextColor(Color.parseColor("#EA3323"));
                    break;
            }
            // setNewData replaces the rows of each list with the lists from the result.
            partnerUserAdapter.setNewData(appointmentDetailRst.getPartnerUserList());
            squirrelUserAdapter.setNewData(appointmentDetailRst.getSquirrelUserList());
        }else{
            // On failure, only the message is shown and the fields keep their previous contents.
            showToast(msg);
        }
    }
}
