/*
 * Shows one booked visit, read-only. start() puts the visit id into the Intent, and onReady reads
 * it back and binds the header views. onReady also sets up two non-scrolling lists, visiting
 * members and assigned contacts, and asks AppointmentDetailPresenter for the record, but only when
 * the id is non-empty. The presenter answers through showDetail. On success it fills the text
 * fields, hides empty optional sections, maps the audit status to a label and color, and replaces
 * the data of both lists. On failure it only shows the message.
 */
package com.zallato.lotusCloud.module.appointment.appointment_detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallato.core.base.presenter.BasePresenter;
import com.zallato.core.base.view.LoadView;
import com.zallato.core.util.CommonUtils2;
import com.zallato.core.util.DateUtil;
import com.zallato.lotusCloud.R;
import com.zallato.lotusCloud.module.appointment.entity.AppointmentDetailRst;
import com.zallato.lotusCloud.pub.base.BaseActivity;

/**
 * 预约详情
 */

public class AppointmentDetailActivity extends BaseActivity implements AppointmentDetailView {

    /**
     * Visit id taken from the "VisitID" extra. When the Intent lacks it the id stays null, no
     * request is sent, and every view keeps its layout default.
     */
    private String visitId;

    /**
     * Resolved once in onReady. Only the approved status uses it; the other statuses use fixed
     * colors.
     */
    @ColorInt
    private int themeColor;

    private TextView partnerNameView;
    private TextView cooperationNameView;
    private TextView appointmentDateView;
    private TextView appointmentVisitView;
    private TextView auditStatusView;
    private TextView auditReplyView;
    private TextView appointmentWordsView;
    /**
     * Wrapper rows shown or hidden in showDetail, so an empty audit reply or note hides the whole
     * row instead of leaving a blank text view.
     */
    private View auditReplyLayout;
    private View appointmentWordsLayout;

    /**
     * Both adapters start empty and receive data only through setNewData in showDetail.
     */
    private BaseQuickAdapter<AppointmentDetailRst.PartnerUser, BaseViewHolder> partnerUserAdapter;
    private BaseQuickAdapter<AppointmentDetailRst.SquirrelUser, BaseViewHolder> squirrelUserAdapter;

    /**
     * The extra key must match the one read in onReady.
     */
    public static void start(Activity activity, String visitId) {
        Intent intent = new Intent(activity, AppointmentDetailActivity.class);
        intent.putExtra("VisitID", visitId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lotus_activity_appointment_detail;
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
        setToolbarTitle("预约详情");

        if (getIntent() != null) {
            visitId = getIntent().getStringExtra("VisitID");
        }

        themeColor = CommonUtils2.getThemeColor(this);

        partnerNameView = (TextView) findViewById(R.id.tv_partner_name);
        cooperationNameView = (TextView) findViewById(R.id.tv_cooperation_name);
        appointmentDateView = (TextView) findViewById(R.id.tv_appointment_date);
        appointmentVisitView = (TextView) findViewById(R.id.tv_appointment_visit);
        auditStatusView = (TextView) findViewById(R.id.tv_audit_status);
        auditReplyView = (TextView) findViewById(R.id.tv_audit_reply);
        appointmentWordsView = (TextView) findViewById(R.id.tv_appointment_words);
        auditReplyLayout = findViewById(R.id.layout_audit_reply);
        appointmentWordsLayout = findViewById(R.id.layout_appointment_words);
        // Only the contact list is held in a local. The member list goes on recyclerView, which
        // this class does not declare, so it comes from the superclass.
        RecyclerView squirrelUserList = (RecyclerView) findViewById(R.id.rv_squirrel_user);

        //预约成员
        partnerUserAdapter = new BaseQuickAdapter<AppointmentDetailRst.PartnerUser, BaseViewHolder>(R.layout.lotus_item_appointment_detail_member) {
            @Override
            protected void convert(BaseViewHolder holder, AppointmentDetailRst.PartnerUser rst) {
                holder.setText(R.id.tv_appointment_member, rst.getName());
            }
        };
        // Vertical scrolling is turned off, so the list does not scroll on its own inside the
        // page.
        recyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(partnerUserAdapter);

        //对接人
        squirrelUserAdapter = new BaseQuickAdapter<AppointmentDetailRst.SquirrelUser, BaseViewHolder>(R.layout.lotus_item_appointment_detail_squirrel) {
            @Override
            protected void convert(BaseViewHolder holder, AppointmentDetailRst.SquirrelUser rst) {
                holder.setText(R.id.tv_squirrel_user, rst.getUsername());
                holder.setText(R.id.tv_squirrel_position, rst.getPositionName());
            }
        };
        squirrelUserList.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        squirrelUserList.setHasFixedSize(true);
        squirrelUserList.setAdapter(squirrelUserAdapter);

        // With a null or empty id, nothing is loaded and no loading state is shown.
        if (!TextUtils.isEmpty(visitId)) {
            showLoading("");
            ((AppointmentDetailPresenter) presenter).loadDetail(visitId);
        }
    }

    public AppointmentDetailPresenter newPresenter() {
        return new AppointmentDetailPresenter();
    }

    public AppointmentDetailView getView() {
        return this;
    }

    @Override
    protected String[] getRequiredPermissions() {
        return new String[0];
    }

    @Override
    public void showDetail(boolean success, AppointmentDetailRst rst, String failedMsg) {
        // Runs first on both the success and the failure path, before any view is touched.
        detachView();

        if (success) {
            partnerNameView.setText(rst.getPartnerName());
            cooperationNameView.setText(rst.getCooperationName());
            // Only year, month and day are shown; any time of day in the visit date is dropped by
            // the pattern.
            appointmentDateView.setText(DateUtil.formatDate(rst.getVisitDate(), "yyyy-MM-dd"));
            appointmentVisitView.setText(rst.getVisitSession());

            // Each optional section is set to either VISIBLE or GONE every time, so a null or
            // empty value hides its row.
            if (!TextUtils.isEmpty(rst.getVisitNotes())) {
                appointmentWordsLayout.setVisibility(View.VISIBLE);
                appointmentWordsView.setText(rst.getVisitNotes());
            } else {
                appointmentWordsLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(rst.getAuditReason())) {
                auditReplyLayout.setVisibility(View.VISIBLE);
                auditReplyView.setText(rst.getAuditReason());
            } else {
                auditReplyLayout.setVisibility(View.GONE);
            }

            // Status "0" shows "under review" and status "1" shows "appointment succeeded" in the
            // theme color. Any other value falls to "appointment failed". The first and last each
            // use their own fixed color.
            switch (rst.getAuditStatus()){
                case "0":
                    auditStatusView.setText("审核中");
                    auditStatusView.setTextColor(Color.parseColor("#F8A730"));
                    break;
                case "1":
                    auditStatusView.setText("预约成功");
                    auditStatusView.setTextColor(themeColor);
                    break;
                default:
                    auditStatusView.setText("预约失败");
                    auditStatusView.setTextColor(Color.parseColor("#EA3323"));
                    break;
            }

            //预约成员
            partnerUserAdapter.setNewData(rst.getPartnerUserList());

            //对接人
            squirrelUserAdapter.setNewData(rst.getSquirrelUserList());
        } else {
            // failedMsg is either the presenter's own text for a null result or the message from
            // the request's error callback.
            showToast(failedMsg);
        }
    }
}
